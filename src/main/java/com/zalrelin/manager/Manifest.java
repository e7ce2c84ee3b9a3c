/*
 * Holds the custom C2D_MESSAGE permission name for use from code.
 */
package com.zalrelin.manager;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.footy.fantasy.permission.C2D_MESSAGE";
  }
}
