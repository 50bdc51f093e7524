package com.evreren.faceflag2018;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ali.bangladeshflagshirts";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "bangladesh_flag_shirts";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
}
