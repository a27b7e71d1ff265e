package com.sylevo.cp365;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sylevo.o2o.health_care.demander";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "80001100001";
  public static final int VERSION_CODE = 2180;
  public static final String VERSION_NAME = "2.180";
}
