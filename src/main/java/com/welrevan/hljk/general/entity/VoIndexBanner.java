package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Home banner of VoIndex ("shop_banner"); callers only count the entries.
 */
public class VoIndexBanner implements Serializable {

	private static final long serialVersionUID = 1L;
}
