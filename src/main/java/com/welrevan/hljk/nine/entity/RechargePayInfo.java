/*
 * Serializable holder for the values of a recharge payment, mostly strings plus one double amount.
 * Twelve fields are private, while order_sn, source, token, body, total_money and type are
 * package-private, so code in the same package can read and write those six directly as well as
 * through their accessors. Every one of the eighteen fields has a getter and setter that pass the
 * value through unchanged.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/**
 * Holds values only: no method here builds, checks or signs any of them.
 */
public class RechargePayInfo implements Serializable {
    private String resultcode;
    private String channelid;
    private String wtorderid;
    private String merid;
    private String prepayid;
    private String termid;
    private String returnmsg;
    private String tradetrace;
    /**
     * The sign string is stored as given; nothing in this class computes it or checks it against
     * the other fields.
     */
    private String sign;
    private String tradetype;
    private String opt;
    /**
     * Package-private, like the five fields after it except codeurl, so same-package code can set
     * it without going through setOrder_sn.
     */
    String order_sn;
    /**
     * Code URL kept as a plain string and not checked here.
     */
    private String codeurl;
    String source;
    String token;
    String body;
    /**
     * The amount is a binary double, so a value such as 0.1 is held only approximately, and 0.1 +
     * 0.2 gives 0.30000000000000004; format it to two places, e.g. 19.9 as 19.90, before showing
     * it.
     */
    double total_money;
    String type;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToken() {
        return token;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCodeurl() {
        return codeurl;
    }

    public void setCodeurl(String codeurl) {
        this.codeurl = codeurl;
    }

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public String getTermid() {
        return termid;
    }

    public void setTermid(String termid) {
        this.termid = termid;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getTradetrace() {
        return tradetrace;
    }

    public void setTradetrace(String tradetrace) {
        this.tradetrace = tradetrace;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getWtorderid() {
        return wtorderid;
    }

    public void setWtorderid(String wtorderid) {
        this.wtorderid = wtorderid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }
}
