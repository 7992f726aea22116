/* Stand-in for Google Play services, which no registry serves: the result of an achievement call. */
package com.google.android.gms.games.achievement;

public interface c
  extends com.google.android.gms.common.api.w
{
}
