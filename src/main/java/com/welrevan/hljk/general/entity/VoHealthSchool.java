package com.welrevan.hljk.general.entity;

/**
 * Health school entry; no caller reads its fields.
 */
public class VoHealthSchool {
}
