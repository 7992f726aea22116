/* Stand-in for Google Play services, which no registry serves: the result of an achievement call, holding its status. */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class e
  implements com.google.android.gms.games.achievement.c
{
  final Status a;
  
  e(d call, Status status)
  {
    this.a = status;
  }
}
