/*
 * One logistics trace entry: description text and time, both strings, Serializable for Intent
 * extras.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

/**
 * 物流轨迹
 */
public class VoExpressLogistics implements Serializable {
	private static final long serialVersionUID = 1L;

	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public String getTime() {
		return time;
	}
}
