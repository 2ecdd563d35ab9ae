package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Home course entry ("permiss"); no caller reads its fields.
 */
public class VoIndexPermiss implements Serializable {

	private static final long serialVersionUID = 1L;
}
