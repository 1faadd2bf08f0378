package com.ixlanor.secondo.utils;

import java.util.ArrayList;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.kronaby.watch.debug";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "factory";
  public static final int VERSION_CODE = 2100000001;
  public static final String VERSION_NAME = "1.0.debug";

  public static final boolean ONLY = false;
  public static boolean DUBUG_TOOL = true;
  public static String MAC = "";

  public static ArrayList<String> MAC_LIST = new ArrayList<String>() {
    {
      add("02:00:00:00:00:01");
      add("02:00:00:00:00:02");
      add("02:00:00:00:00:03");
      add("02:00:00:00:00:04");
    }
  };
}
