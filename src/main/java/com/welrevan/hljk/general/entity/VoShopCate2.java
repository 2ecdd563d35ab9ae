package com.welrevan.hljk.general.entity;

/**
 * Shop second-level category; no caller reads its fields.
 */
public class VoShopCate2 {
}
