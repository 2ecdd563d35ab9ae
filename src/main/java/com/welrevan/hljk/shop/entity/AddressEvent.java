package com.welrevan.hljk.shop.entity;

import com.welrevan.hljk.mine.entity.VoAddr;

/**
 * 收货地址变化 (EventBus); addr == null means the address id was deleted.
 */
public class AddressEvent {
	private int id;
	private VoAddr addr;

	public AddressEvent(int id, VoAddr addr) {
		this.id = id;
		this.addr = addr;
	}

	public int getId() {
		return id;
	}

	public VoAddr getAddr() {
		return addr;
	}
}
