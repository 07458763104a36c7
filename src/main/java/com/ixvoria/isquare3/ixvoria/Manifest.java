/*
 * Exposes one permission name as a compile-time String constant for other code.
 */
package com.ixvoria.isquare3.ixvoria;

public final class Manifest  {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ixvoria.permission.C2D_MESSAGE";
  }
}
