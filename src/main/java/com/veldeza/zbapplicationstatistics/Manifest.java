/*
 * Holds the custom permission name string used for the app's push service.
 */
package com.veldeza.zbapplicationstatistics;

public final class Manifest {
  public static final class permission {
    public static final String zbapplicationstatistics = "getui.permission.GetuiService.com.veldeza.zbapplicationstatistics";
  }
}
