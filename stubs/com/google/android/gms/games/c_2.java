/* Stand-in for Google Play services, which no registry serves: the games entry point. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.internal.b_2;

public final class c_2
{
  public static final com.google.android.gms.games.achievement.b g = new com.google.android.gms.games.internal.a.a();
  public static final com.google.android.gms.games.b.a i = new com.google.android.gms.games.internal.a.j();
  
  public static b_2 a(p client)
  {
    return (b_2)client.b;
  }
}
