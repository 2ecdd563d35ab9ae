/*
 * Describes one customer: id, username, mobile, an ID number, province, city and district under
 * the keys address, office and area, a detail address, two ID card image values and a status. Gson
 * maps each public field from the key in its @SerializedName. A Java name can change freely, but
 * the annotation strings must stay as the server spells them.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 客户
 */
public class VoCustomer implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id and status are strings, so numeric ids or status codes arrive as text, and comparisons
	 * must use equals.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("username")
	public String username;
	@Expose
	@SerializedName("mobile")
	public String mobile;
	/**身份证号**/
	@Expose
	@SerializedName("number_id")
	public String numberId;
	/**省**/
	@Expose
	@SerializedName("address")
	public String address;
	/**市**/
	@Expose
	@SerializedName("office")
	public String office;
	/**区**/
	@Expose
	@SerializedName("area")
	public String area;
	/**详细地址**/
	@Expose
	@SerializedName("store_address")
	public String storeAddress;
	/**身份证正面**/
	@Expose
	@SerializedName("idcar_posiive")
	public String idcarPosiive;
	/**身份证反面**/
	@Expose
	@SerializedName("idcar_fan")
	public String idcarFan;
	/**
	 * This class fixes no set of status values; callers decide what each value means.
	 */
	@Expose
	@SerializedName("status")
	public String status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNumberId() {
		return numberId;
	}

	public void setNumberId(String numberId) {
		this.numberId = numberId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getIdcarPosiive() {
		return idcarPosiive;
	}

	public void setIdcarPosiive(String idcarPosiive) {
		this.idcarPosiive = idcarPosiive;
	}

	public String getIdcarFan() {
		return idcarFan;
	}

	public void setIdcarFan(String idcarFan) {
		this.idcarFan = idcarFan;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
