/*
 * Holds one shop order as Gson reads it from JSON: status flags, prices, buyer contact, refund
 * data, pay types and two goods lists, all kept as the strings or lists the server sends. Most
 * fields are public and annotated, so code can read them directly or through the getters, which
 * use the same storage. Several boolean helpers turn the string flags into yes/no answers, and
 * each treats null or empty as false. The class is Serializable, so a whole order, lists included,
 * can go through Java serialization.
 */
package com.welrevan.hljk.shop.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing an order also writes goodsList, order_goods and payTypeList, so VoShopCart and
 * VoPayType must be Serializable as well, or writeObject throws NotSerializableException.
 */
public class VoOrder implements Serializable{
	
	@Expose
	@SerializedName("id")
	public String id;
	
	@Expose
	@SerializedName("status_name")
	public String statusName;
	
	@Expose
	@SerializedName("order_no")
	public String orderNo;
	
	@Expose
	@SerializedName("status")
	public String status;
	
	@Expose
	@SerializedName("order_id")
	public String orderId;
	
	/**
	 * This amount, like payPrice, goodsTotalPrice and couponSubPrice, is a string, and nothing in
	 * this class parses or sums them, so any arithmetic must convert them first.
	 */
	@Expose
	@SerializedName("total_price")
	public String totalPrice;
	
	/**
	 * Like isSend and isConfirm, this flag has no helper here and stays a raw string. Only
	 * isComment gets one (isCommented), which counts it as set only for exactly "1".
	 */
	@Expose
	@SerializedName("is_pay")
	public String isPay;
	
	@Expose
	@SerializedName("is_send")
	public String isSend;
	
	@Expose
	@SerializedName("is_confirm")
	public String isConfirm;
	
	@Expose
	@SerializedName("is_comment")
	public String isComment;
	
	/**
	 * Filled from goods_list. order_goods below is a separate list of the same element type from
	 * another key, and neither is copied into the other here.
	 */
	@Expose
	@SerializedName("goods_list")
	public ArrayList<VoShopCart> goodsList;

	@Expose
	@SerializedName("pay_price")
	public String payPrice;

	/**
	 * name, mobile and address together drive isHasAddress, which needs all three to be non-empty.
	 */
	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("mobile")
	public String mobile;

	@Expose
	@SerializedName("address")
	public String address;

	@Expose
	@SerializedName("goods_total_price")
	public String goodsTotalPrice;
	
	@Expose
	@SerializedName("coupon_sub_price")
	public String couponSubPrice;

	@Expose
	@SerializedName("express_price")
	public String expressPrice;
	
	@Expose
	@SerializedName("express_price_1")
	public String expressPrice1;
	
	@Expose
	@SerializedName("num")
	public String num;
	
	/**
	 * Read by both isApplyRefund (needs "1") and canRefund (needs "0"), so for any one value at
	 * most one of them is true. Null or any other string makes both false.
	 */
	@Expose
	@SerializedName("is_order_refund")
	public String isOrderRefund;
	
	@Expose
	@SerializedName("refund_type")
	public String refundType;
	
	/**
	 * Only canRefund reads this, and it counts only when it is exactly "1".
	 */
	@Expose
	@SerializedName("order_refund_enable")
	public String orderRefundEnable;
	
	@Expose
	@SerializedName("order_refund_id")
	public String orderRefundId;
	
	@Expose
	@SerializedName("refund_status")
	public String refundStatus;
	
	@Expose
	@SerializedName("refund_price")
	public String refundPrice;
	
	@Expose
	@SerializedName("is_agree")
	public String isAgree;
	
	/**
	 * Stays null when the JSON has no pay_type_list, so callers should check it before iterating.
	 */
	@Expose
	@SerializedName("pay_type_list")
	public List<VoPayType> payTypeList;
	

	@Expose
	@SerializedName("oriwtorderid")
	public String oriwtorderId;

	@Expose
	@SerializedName("paytime")
	public String paytime;

	@Expose
	@SerializedName("hetongtime")
	public String hetongtime;

	@Expose
	@SerializedName("order_goods")
	public ArrayList<VoShopCart> order_goods;
	
	@Expose
	@SerializedName("is_examination_win")
	public String isExaminationWin;//考试是否合格

	@Expose
	@SerializedName("is_device")
	public String isdevice;//商品是否是新设备

	@Expose
	@SerializedName("company_code")
	public String companycode;//公司码

	@Expose
	@SerializedName("add_server_price")
	public String add_server_price;//增值服务费

	/**
	 * No helper in this class reads is_pop or content; callers get the raw strings.
	 */
	@Expose
	@SerializedName("is_pop")
	public String is_pop;//是否存在弹框

	@Expose
	@SerializedName("content")
	public String content;//弹框内容

	@Expose
	@SerializedName("xxz_order_id")
	public String xxzOrderId;//小象知订单id，非空且不为"0"时为小象知订单

	@Expose
	@SerializedName("apply_delete")
	public String applyDelete;

	@Expose
	@SerializedName("guarantee_status")
	public String guaranteeStatus;//保外协议签名状态

	@Expose
	@SerializedName("guarantee_pact_url")
	public String guaranteePactUrl;//保外协议签名地址

	@Expose
	@SerializedName("xxz_num")
	public String xxzNum;//小象知订单

	@Expose
	@SerializedName("pact_url")
	public String pactUrl;//服务合同地址

	private String type; //订单类型

	private String show_store; //门店支付标识
	
	private String store_goods_id; //门店商品id
	
	private String freight_status;//物流状态
	
	private String freight_time;//物流信息更新时间
	
	private String express_company;//快递公司
	
	private String createtime;//创建时间
	
	private String express_no;//快递订单编号
	
	private String evaluate_status;//评价状态

	/**
	 * This field shares its name with the is198Goods() method, as isDeviceCycle does with
	 * isDeviceCycle(). Java keeps fields and methods in separate namespaces, so each method reads
	 * its field.
	 */
	@Expose
	@SerializedName("is_198_goods")
	public String is198Goods;//是否是198现货商品
	
	@Expose
	@SerializedName("is_store_exist")
	public String isStoreExist;
	
	@Expose
	@SerializedName("is_device_cycle")
	public String isDeviceCycle;//是否是月结商品
	
	@Expose
	@SerializedName("is_pay_wei")
	public String isPayWei;//是否微立方支付
	
	@Expose
	@SerializedName("subsidy_freight")
	public String subsidyFreight;//返现金额
	
	@Expose
	@SerializedName("total_wei_money")
	public String totalWeiMoney;//节省金额
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShow_store() {
		return show_store;
	}

	public void setShow_store(String show_store) {
		this.show_store = show_store;
	}

	public String getStore_goods_id() {
		return store_goods_id;
	}

	public void setStore_goods_id(String store_goods_id) {
		this.store_goods_id = store_goods_id;
	}

	public String getFreight_status() {
		return freight_status;
	}

	public void setFreight_status(String freight_status) {
		this.freight_status = freight_status;
	}

	public String getFreight_time() {
		return freight_time;
	}

	public void setFreight_time(String freight_time) {
		this.freight_time = freight_time;
	}

	public String getExpress_company() {
		return express_company;
	}

	public void setExpress_company(String express_company) {
		this.express_company = express_company;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getExpress_no() {
		return express_no;
	}

	public void setExpress_no(String express_no) {
		this.express_no = express_no;
	}

	public String getXxzOrderId() {
		return xxzOrderId;
	}

	public void setXxzOrderId(String xxzOrderId) {
		this.xxzOrderId = xxzOrderId;
	}
	
	/**
	 * True only when isOrderRefund is exactly "1". The isEmpty check runs first, so a null field
	 * returns false instead of throwing NullPointerException on equals.
	 */
	public boolean isApplyRefund(){
		if(!TextUtils.isEmpty(isOrderRefund) && isOrderRefund.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Needs orderRefundEnable to be "1" and isOrderRefund to be "0". With ("1","0") the result is
	 * true. With ("1","1") it is false and isApplyRefund is true. With ("1", null) both are false.
	 */
	public boolean canRefund(){
		if(!TextUtils.isEmpty(orderRefundEnable) && orderRefundEnable.equals("1") && !TextUtils.isEmpty(isOrderRefund) && isOrderRefund.equals("0")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the stored list itself, not a copy, so a caller's edits change this order. The same
	 * holds for the other list getters.
	 */
	public ArrayList<VoShopCart> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(ArrayList<VoShopCart> goodsList) {
		this.goodsList = goodsList;
	}
	
	/**
	 * Unlike the other helpers, this tests for anything but "0": "15" gives true, while "0", "" or
	 * null give false.
	 */
	public boolean isXxzOrder(){
		if(!TextUtils.isEmpty(xxzOrderId) && !xxzOrderId.equals("0")){
			return true;
		}else{
			return false;
		}
	}
	
	public String getEvaluate_status() {
		return evaluate_status;
	}

	public void setEvaluate_status(String evaluate_status) {
		this.evaluate_status = evaluate_status;
	}

	/**
	 * Reads isAgree. Only an exact "1" counts, so "true" or " 1" give false.
	 */
	public boolean isAgreeRefund(){
		if(!TextUtils.isEmpty(isAgree) && isAgree.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * TextUtils.isEmpty does not trim, so a value made only of spaces counts as present. If any
	 * one of the three is null or empty, the result is false.
	 */
	public boolean isHasAddress(){
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(address)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads applyDelete under the same exact-"1" rule.
	 */
	public boolean isApplyDelete(){
		if(!TextUtils.isEmpty(applyDelete) && applyDelete.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads the raw isComment string. Null, empty or anything but "1" gives false.
	 */
	public boolean isCommented(){
		if(!TextUtils.isEmpty(isComment) && isComment.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads the field of the same name, not itself. Only an exact "1" gives true.
	 */
	public boolean isDeviceCycle(){
		if(!TextUtils.isEmpty(isDeviceCycle) && isDeviceCycle.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads isStoreExist. Only an exact "1" gives true, and null or empty give false.
	 */
	public boolean isStoreExit(){
		if(!TextUtils.isEmpty(isStoreExist) && isStoreExist.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Reads the is198Goods field under the exact-"1" rule.
	 */
	public boolean is198Goods(){
		if(!TextUtils.isEmpty(is198Goods) && is198Goods.equals("1")){
			return true;
		}else{
			return false;
		}
	}
	
	public String getIsDeviceCycle() {
		return isDeviceCycle;
	}

	public void setIsDeviceCycle(String isDeviceCycle) {
		this.isDeviceCycle = isDeviceCycle;
	}

	public String getIsStoreExist() {
		return isStoreExist;
	}

	public void setIsStoreExist(String isStoreExist) {
		this.isStoreExist = isStoreExist;
	}

	public String getIs198Goods() {
		return is198Goods;
	}

	public void setIs198Goods(String is198Goods) {
		this.is198Goods = is198Goods;
	}

	public String getIsPayWei() {
		return isPayWei;
	}

	public void setIsPayWei(String isPayWei) {
		this.isPayWei = isPayWei;
	}

	public String getSubsidyFreight() {
		return subsidyFreight;
	}

	public void setSubsidyFreight(String subsidyFreight) {
		this.subsidyFreight = subsidyFreight;
	}

	public String getTotalWeiMoney() {
		return totalWeiMoney;
	}

	public void setTotalWeiMoney(String totalWeiMoney) {
		this.totalWeiMoney = totalWeiMoney;
	}

	public String getXxzNum() {
		return xxzNum;
	}

	public void setXxzNum(String xxzNum) {
		this.xxzNum = xxzNum;
	}

	public String getPactUrl() {
		return pactUrl;
	}

	public void setPactUrl(String pactUrl) {
		this.pactUrl = pactUrl;
	}

	public String getGuaranteeStatus() {
		return guaranteeStatus;
	}

	public void setGuaranteeStatus(String guaranteeStatus) {
		this.guaranteeStatus = guaranteeStatus;
	}

	public String getGuaranteePactUrl() {
		return guaranteePactUrl;
	}

	public void setGuaranteePactUrl(String guaranteePactUrl) {
		this.guaranteePactUrl = guaranteePactUrl;
	}

	public String getApplyDelete() {
		return applyDelete;
	}

	public void setApplyDelete(String applyDelete) {
		this.applyDelete = applyDelete;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsOrderRefund() {
		return isOrderRefund;
	}
	public void setIsOrderRefund(String isOrderRefund) {
		this.isOrderRefund = isOrderRefund;
	}
	public String getOrderRefundEnable() {
		return orderRefundEnable;
	}
	public void setOrderRefundEnable(String orderRefundEnable) {
		this.orderRefundEnable = orderRefundEnable;
	}
	public String getRefundPrice() {
		return refundPrice;
	}
	public void setRefundPrice(String refundPrice) {
		this.refundPrice = refundPrice;
	}
	public String getRefundType() {
		return refundType;
	}
	public void setRefundType(String refundType) {
		this.refundType = refundType;
	}
	public String getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	public String getOrderRefundId() {
		return orderRefundId;
	}
	public void setOrderRefundId(String orderRefundId) {
		this.orderRefundId = orderRefundId;
	}
	public String getIsAgree() {
		return isAgree;
	}
	public void setIsAgree(String isAgree) {
		this.isAgree = isAgree;
	}
	public List<VoPayType> getPayTypeList() {
		return payTypeList;
	}
	public void setPayTypeList(List<VoPayType> payTypeList) {
		this.payTypeList = payTypeList;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getExpressPrice1() {
		return expressPrice1;
	}
	public void setExpressPrice1(String expressPrice1) {
		this.expressPrice1 = expressPrice1;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getOriwtorderId() {
		return oriwtorderId;
	}
	public void setOriwtorderId(String oriwtorderId) {
		this.oriwtorderId = oriwtorderId;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public String getHetongtime() {
		return hetongtime;
	}
	public void setHetongtime(String hetongtime) {
		this.hetongtime = hetongtime;
	}
	/**
	 * Fixed at 1, so adding fields keeps orders serialized earlier readable. Fields absent from an
	 * older stream come back as null.
	 */
	private static final long serialVersionUID = 1L;

	public String getExpressPrice() {
		return expressPrice;
	}

	public void setExpressPrice(String expressPrice) {
		this.expressPrice = expressPrice;
	}

	public String getGoodsTotalPrice() {
		return goodsTotalPrice;
	}

	public void setGoodsTotalPrice(String goodsTotalPrice) {
		this.goodsTotalPrice = goodsTotalPrice;
	}

	public String getCouponSubPrice() {
		return couponSubPrice;
	}

	public void setCouponSubPrice(String couponSubPrice) {
		this.couponSubPrice = couponSubPrice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getIsSend() {
		return isSend;
	}

	public void setIsSend(String isSend) {
		this.isSend = isSend;
	}

	public String getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(String isConfirm) {
		this.isConfirm = isConfirm;
	}

	public String getIsComment() {
		return isComment;
	}

	public void setIsComment(String isComment) {
		this.isComment = isComment;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	
	/**
	 * Placed after its getter and setter, which makes no difference to Java or to Gson. Gson maps
	 * it from the addtime key.
	 */
	@Expose
	@SerializedName("addtime")
	public String addtime;

	
	public String getIsExaminationWin() {
		return isExaminationWin;
	}

	public void setIsExaminationWin(String isExaminationWin) {
		this.isExaminationWin = isExaminationWin;
	}

	
	
	public String getIsdevice() {
		return isdevice;
	}

	public void setIsdevice(String isdevice) {
		this.isdevice = isdevice;
	}

	public String getCompanycode() {
		return companycode;
	}

	public void setCompanycode(String companycode) {
		this.companycode = companycode;
	}

	public String getAdd_server_price() {
		return add_server_price;
	}

	public void setAdd_server_price(String add_server_price) {
		this.add_server_price = add_server_price;
	}

	public String getIs_pop() {
		return is_pop;
	}

	public void setIs_pop(String is_pop) {
		this.is_pop = is_pop;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<VoShopCart> getOrder_goods() {
		return order_goods;
	}

	public void setOrder_goods(ArrayList<VoShopCart> order_goods) {
		this.order_goods = order_goods;
	}

	
}
