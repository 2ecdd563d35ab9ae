package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Express info of VoUserIndex ("express_info"); no caller reads its fields.
 */
public class VoUserExpress implements Serializable {

	private static final long serialVersionUID = 1L;
}
