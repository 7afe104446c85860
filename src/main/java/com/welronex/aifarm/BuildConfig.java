package com.welronex.aifarm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.welronex.aifarm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default_mode";
  public static final int VERSION_CODE = 1001020001;
  public static final String VERSION_NAME = "1.2.0.1";
  public static final boolean IS_TESTIN_MODE = false;
}
