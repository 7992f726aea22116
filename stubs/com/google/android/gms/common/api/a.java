/* Stand-in for Google Play services, which no registry serves: a Plus API description. */
package com.google.android.gms.common.api;

public final class a
{
  public a(h builder, i key)
  {
  }
}
