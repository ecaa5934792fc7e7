/*
 * Exposes the app's custom map-receive permission name as a string constant.
 */
package com.quaravia.app;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE = "com.quaravia.app.permission.MAPS_RECEIVE";
  }
}
