/*
 * A page of purchased goods awaiting evaluation: a string total and GoodList rows.
 */
package com.welrevan.hljk.shop.entity;

import java.util.List;

/**
 * 待评价商品
 */
public class GoodEvaluateModel {
	private String total;
	private List<GoodList> data;

	public String getTotal() {
		return total;
	}

	public List<GoodList> getData() {
		return data;
	}

	/**
	 * Static nested, so a parser can create rows without an outer instance. Each row links an
	 * order id to a goods id and carries display name, price, attribute text, image string and
	 * quantity, all as strings.
	 */
	public static class GoodList {
		private String order_id;
		private String goods_id;
		private String goods_name;
		private String goods_price;
		private String goods_attr;
		private String images;
		private String total_num;

		public String getOrder_id() {
			return order_id;
		}

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getGoods_price() {
			return goods_price;
		}

		public String getGoods_attr() {
			return goods_attr;
		}

		public String getImages() {
			return images;
		}

		public String getTotal_num() {
			return total_num;
		}
	}
}
