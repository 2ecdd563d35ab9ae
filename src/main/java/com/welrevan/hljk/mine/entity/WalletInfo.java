package com.welrevan.hljk.mine.entity;

import java.io.Serializable;

/**
 * 钱包
 */
public class WalletInfo implements Serializable {
    private String money;
    private String rate;
    private String real_money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }
}
