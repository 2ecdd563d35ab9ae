/*
 * Holds the result of an express shipment lookup: carrier code, name and phone, plus a list of
 * VoExpressLogistics entries under data, read from JSON by Gson. The other private fields
 * (content, status_text, status, expTextName, updateStr) have no annotations, so they are filled
 * by the setters or by a Gson that matches plain field names.
 */
package com.welrevan.hljk.shop.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes data, so VoExpressLogistics must be Serializable too.
 */
public class VoOrderExpress implements Serializable{

	@Expose
	@SerializedName("express_code")
	public String expressCode;
	
	@Expose
	@SerializedName("logistic_name")
	public String logisticName;
	
	@Expose
	@SerializedName("phone")
	public String phone;

	private String content;
	
	private String status_text;
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus_text() {
		return status_text;
	}

	public void setStatus_text(String status_text) {
		this.status_text = status_text;
	}
	
	public String getExpressCode() {
		return expressCode;
	}


	public void setExpressCode(String expressCode) {
		this.expressCode = expressCode;
	}


	public String getLogisticName() {
		return logisticName;
	}


	public void setLogisticName(String logisticName) {
		this.logisticName = logisticName;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}



	/**
	 * Stays null when the JSON lacks data. The getter returns this same list, not a copy.
	 */
	@Expose
	@SerializedName("data")
	public List<VoExpressLogistics> data;

	public List<VoExpressLogistics> getData() {
		return data;
	}


	public void setData(List<VoExpressLogistics> data) {
		this.data = data;
	}


	private String status;
	
	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	private String expTextName;
	
	public String getExpTextName() {
		return expTextName;
	}


	public void setExpTextName(String expTextName) {
		this.expTextName = expTextName;
	}


	private String updateStr;
	
	
	public String getUpdateStr() {
		return updateStr;
	}


	public void setUpdateStr(String updateStr) {
		this.updateStr = updateStr;
	}
}
