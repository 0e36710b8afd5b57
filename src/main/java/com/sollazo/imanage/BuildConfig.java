package com.sollazo.imanage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sollazo.imanage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "main";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "3.2.0";
  public static final String SERVER_CONTEXT = "8thManage005";
  public static final boolean LOG_DEBUG = false;
}
