/*
 * EventBus payload of an id, an int action type and optional text.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 商品/订单操作通知 (EventBus)
 */
public class GoodActionEvent {
	private String id;
	private int type;
	/**
	 * Stays null when the two-argument constructor is used.
	 */
	private String string;

	public GoodActionEvent(String id, int type) {
		this.id = id;
		this.type = type;
	}

	public GoodActionEvent(String id, int type, String string) {
		this.id = id;
		this.type = type;
		this.string = string;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getString() {
		return string;
	}
}
