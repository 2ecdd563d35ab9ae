/*
 * Serializable holder for a bank card record: bank and card names, full and masked card numbers,
 * identity-card details, timestamps and two boolean flags. Each field has a getter and setter that
 * perform no checks and derive no values.
 */
package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * bank_name: 银行简称
 * bank_deposit: 开户支行
 * card_num: 银行卡号
 * id_card : 身份证
 */
public class WalletCardInfo implements Serializable {

    /**
     * Numeric ids start at 0, so an unset record reports 0 rather than failing.
     */
    private int id = 0;
    private int user_id = 0;
    private String bank_icon;
    /**
     * These string fields start as "", so their getters return an empty string rather than null
     * until set. bank_icon, id_card, the two id_card date fields and cardMobile have no
     * initialiser and stay null.
     */
    private String bank_name = "";
    private String bank_deposit = "";
    private String card_num = "";
    private String card_name = "";
    private String created_at = "";
    private String updated_at = "";
    /**
     * Stored separately from card_num; nothing here derives one from the other, so setting
     * card_num leaves card_num_hide unchanged.
     */
    private String card_num_hide = "";
    private String id_card;
    private String id_card_efficient_at;
    private String id_card_ended_at;
    /**
     * id_card_long_term and is_open are ints that default to 0; the class places no limit on their
     * values.
     */
    private int id_card_long_term;
    private int is_open;
    /**
     * isCheck and isShowNum start false; their accessors follow the bean-style boolean pattern of
     * isCheck/setCheck and isShowNum/setShowNum.
     */
    private boolean isCheck = false;
    private boolean isShowNum = false;
    private String cardMobile;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_deposit() {
        return bank_deposit;
    }

    public void setBank_deposit(String bank_deposit) {
        this.bank_deposit = bank_deposit;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCard_num_hide() {
        return card_num_hide;
    }

    public void setCard_num_hide(String card_num_hide) {
        this.card_num_hide = card_num_hide;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getId_card_efficient_at() {
        return id_card_efficient_at;
    }

    public void setId_card_efficient_at(String id_card_efficient_at) {
        this.id_card_efficient_at = id_card_efficient_at;
    }

    public String getId_card_ended_at() {
        return id_card_ended_at;
    }

    public void setId_card_ended_at(String id_card_ended_at) {
        this.id_card_ended_at = id_card_ended_at;
    }

    public int getId_card_long_term() {
        return id_card_long_term;
    }

    public void setId_card_long_term(int id_card_long_term) {
        this.id_card_long_term = id_card_long_term;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * cardMobile is the only camelCase field; every other field keeps its snake_case name in both
     * the field and its accessors.
     */
    public String getCardMobile() {
        return cardMobile;
    }

    public void setCardMobile(String cardMobile) {
        this.cardMobile = cardMobile;
    }

    public String getBank_icon() {
        return bank_icon;
    }

    public void setBank_icon(String bank_icon) {
        this.bank_icon = bank_icon;
    }
}
