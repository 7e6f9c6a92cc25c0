/*
 * Compile-time build constants; PermissionNames builds its permission strings from APPLICATION_ID,
 * so changing that ID renames those permissions too.
 */
package com.velritia.panda;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velritia.panda";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "tengxun";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "4.2.6";
  public static final String FLAVOR = "pro";
}
