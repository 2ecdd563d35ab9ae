/*
 * Stores one record with a store title, phone and photo, the user's avatar, nickname and username,
 * a creation time, a count and a review flag. Ints default to 0 when unset and strings to null.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 艾灸核销记录
 */
public class OrderMoxaRecordInfo {
    /**
     * Numeric id for the record, 0 when never set.
     */
    private int id;
    private String store_title;
    private String phone;
    private String head_photo;
    /**
     * head_photo and avatar_url are both kept, and nothing here picks one over the other.
     */
    private String avatar_url;
    private String nickname;
    private String username;
    private String created_at;
    /**
     * An int count with no range check; zero or negative values are stored as given.
     */
    private int num;
    /**
     * Held as an int, so the noted meanings must be checked numerically; values other than 0 and 1
     * are not rejected.
     */
    private int is_evaluate; //0 未评价 1 已评价

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStore_title() {
        return store_title;
    }

    public void setStore_title(String store_title) {
        this.store_title = store_title;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }
}
