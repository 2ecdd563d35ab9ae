package com.welrevan.hljk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.welrevan.hljk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 13023;
  public static final String VERSION_NAME = "1.5.3";
  public static final boolean LOG_DEBUG = false;
}
