/*
 * Holds a set of payment-related strings that Gson reads from JSON: channel, merchant and terminal
 * ids, a prepay id, a result code and message, a trade type, a code URL, a trade trace, an order
 * id and a sign value. Every field is a public String whose @SerializedName matches its JSON key
 * exactly, and each has a plain getter and setter using the same storage. The class only stores
 * these values; nothing here builds, checks or combines them.
 */
package com.welrevan.hljk.shop.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoPayment implements Serializable{
	
	@Expose
	@SerializedName("channelid")
	public String channelid;
	
	@Expose
	@SerializedName("merid")
	public String merid;
	
	@Expose
	@SerializedName("prepayid")
	public String prepayid;
	
	@Expose
	@SerializedName("resultcode")
	public String resultcode;
	
	@Expose
	@SerializedName("tradetype")
	public String tradetype;
	
	@Expose
	@SerializedName("codeurl")
	public String codeurl;
	
	@Expose
	@SerializedName("termid")
	public String termid;
	
	@Expose
	@SerializedName("opt")
	public String opt;
	
	@Expose
	@SerializedName("tradetrace")
	public String tradetrace;
	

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

	/**
	 * Declared after its accessors, as wtorderid is. Declaration order changes nothing for Java or
	 * Gson.
	 */
	@Expose
	@SerializedName("returnmsg")
	public String returnmsg;
	
	@Expose
	@SerializedName("wtorderid")
	public String wtorderid;
	
	/**
	 * Kept as received; no code here computes or checks it.
	 */
	@Expose
	@SerializedName("sign")
	public String sign;
	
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

	/**
	 * Fixed at 1, so adding fields keeps instances serialized earlier readable, with the new
	 * fields read back as null.
	 */
	private static final long serialVersionUID = 1L;
}
