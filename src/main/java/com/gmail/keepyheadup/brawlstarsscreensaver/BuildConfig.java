package com.gmail.keepyheadup.brawlstarsscreensaver;

public final class BuildConfig {
  // Fields from the variant
  public static final String APPLICATION_ID = "com.gmail.keepyheadup.brawlstarsscreensaver";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.3";
}
