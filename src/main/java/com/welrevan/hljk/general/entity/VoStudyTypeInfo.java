package com.welrevan.hljk.general.entity;

import java.io.Serializable;

/**
 * Study category of VoStudyTypeList; no caller reads its fields.
 */
public class VoStudyTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
