package com.welrevan.hljk.general.entity;

/**
 * Course child item passed to OnPermissChildListener; no caller reads its fields.
 */
public class VoIndexPermissChild {
}
