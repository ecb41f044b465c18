/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.telnonor.yingyongbao068305;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.telnonor.yingyongbao068305.permission.JPUSH_MESSAGE";
  }
}
