/* Stand-in for Google Play services, which no registry serves: an OAuth scope. */
package com.google.android.gms.common.api;

public final class y
{
  public y(String scope)
  {
  }
}
