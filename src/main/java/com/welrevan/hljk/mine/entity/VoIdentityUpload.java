/*
 * Holds qualification data: a type, license name, credit code, operator, operator range, license
 * status and license image, then account type, account name, bank, bank number, open operator and
 * opening image. Each public field is a string that Gson maps from the key in its @SerializedName.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 资质信息
 */
public class VoIdentityUpload implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized copies readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * type is free text here, and this class does not check it against any list of values.
	 */
	@Expose
	@SerializedName("type")
	public String type;
	@Expose
	@SerializedName("license_name")
	public String licenseName;
	@Expose
	@SerializedName("credit_code")
	public String creditCode;
	@Expose
	@SerializedName("operator")
	public String operator;
	@Expose
	@SerializedName("operator_range")
	public String operatorRange;
	@Expose
	@SerializedName("license_status")
	public String licenseStatus;
	/**
	 * The image keys licenseimage and openimage have no underscore while most keys here do, so the
	 * annotations must keep each spelling exactly.
	 */
	@Expose
	@SerializedName("licenseimage")
	public String licenseimage;
	/**
	 * The account fields start here. They are separate keys, linked to the license fields above
	 * only by sharing this object.
	 */
	@Expose
	@SerializedName("account_type")
	public String accountType;
	@Expose
	@SerializedName("account_name")
	public String accountName;
	@Expose
	@SerializedName("bank")
	public String bank;
	/**
	 * bankNumber is a string, so leading zeros and long digit runs survive, which a numeric type
	 * would lose.
	 */
	@Expose
	@SerializedName("bank_number")
	public String bankNumber;
	@Expose
	@SerializedName("open_operator")
	public String openOperator;
	@Expose
	@SerializedName("openimage")
	public String openimage;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLicenseName() {
		return licenseName;
	}

	public void setLicenseName(String licenseName) {
		this.licenseName = licenseName;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getOperatorRange() {
		return operatorRange;
	}

	public void setOperatorRange(String operatorRange) {
		this.operatorRange = operatorRange;
	}

	public String getLicenseStatus() {
		return licenseStatus;
	}

	public void setLicenseStatus(String licenseStatus) {
		this.licenseStatus = licenseStatus;
	}

	public String getLicenseimage() {
		return licenseimage;
	}

	public void setLicenseimage(String licenseimage) {
		this.licenseimage = licenseimage;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getOpenOperator() {
		return openOperator;
	}

	public void setOpenOperator(String openOperator) {
		this.openOperator = openOperator;
	}

	public String getOpenimage() {
		return openimage;
	}

	public void setOpenimage(String openimage) {
		this.openimage = openimage;
	}
}
