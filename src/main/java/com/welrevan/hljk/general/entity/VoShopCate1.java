package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Shop first-level category ("list" of VoShopIndex); no caller reads its fields.
 */
public class VoShopCate1 implements Serializable {

	private static final long serialVersionUID = 1L;
}
