/*
 * Full detail of one order as parsed from a response: ids, type and status codes, creation time,
 * remark, money fields, express company and number, a nested recipient Address and the goods as
 * VoShopCart items. All scalars, including amounts such as pay_price, express_price, discount and
 * subsidy, are strings, and the class has getters only.
 */
package com.welrevan.hljk.shop.entity;

import java.util.ArrayList;

/**
 * 订单详情
 */
public class OrderDetail {
	private String id;
	private String order_no;
	private String type;
	private String status;
	private String createtime;
	private String remark;
	private String pay_price;
	private String express_price;
	private String discount;
	private String subsidy;
	private String of_time;
	private String express_company;
	private String express_no;
	private String freight_time;
	private Address address;
	/**
	 * Declared as ArrayList rather than List; stays null if absent from the response.
	 */
	private ArrayList<VoShopCart> list;

	public String getId() {
		return id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getRemark() {
		return remark;
	}

	public String getPay_price() {
		return pay_price;
	}

	public String getExpress_price() {
		return express_price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getSubsidy() {
		return subsidy;
	}

	public String getOf_time() {
		return of_time;
	}

	public String getExpress_company() {
		return express_company;
	}

	public String getExpress_no() {
		return express_no;
	}

	public String getFreight_time() {
		return freight_time;
	}

	public Address getAddress() {
		return address;
	}

	public ArrayList<VoShopCart> getList() {
		return list;
	}

	/**
	 * Static nested recipient block: name, phone, province, city, district, town and detail line,
	 * all read-only strings.
	 */
	public static class Address {
		private String name;
		private String phone;
		private String province;
		private String city;
		private String district;
		private String town;
		private String detail;

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getDistrict() {
			return district;
		}

		public String getTown() {
			return town;
		}

		public String getDetail() {
			return detail;
		}
	}
}
