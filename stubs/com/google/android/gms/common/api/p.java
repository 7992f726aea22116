/* Stand-in for Google Play services, which no registry serves: the API client. A silent connect
 * succeeds only once the player has signed in with the button in this process (a stand-in for the
 * account that Play Games remembers). */
package com.google.android.gms.common.api;

import android.util.Log;

public final class p
{
  public static boolean a;
  public final g b = new com.google.android.gms.games.internal.b_2();
  private boolean c;
  
  public void a(com.google.android.gms.games.e call)
  {
    call.b(this.b);
  }
  
  public boolean a(boolean userInitiated)
  {
    if (userInitiated) {
      a = true;
    }
    this.c = a;
    Log.i("p", "connect, user initiated: " + userInitiated + ", connected: " + this.c);
    return this.c;
  }
  
  public void d()
  {
    this.c = false;
  }
  
  public boolean e()
  {
    return this.c;
  }
}
