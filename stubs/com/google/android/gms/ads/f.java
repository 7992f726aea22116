/* Stand-in for AdMob, which no registry serves: the interstitial ad. It records what it is asked
 * and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class f
{
  private String a;
  private b_2 b;
  public int c;
  
  public f(Context context)
  {
  }
  
  public void a(String unitId)
  {
    this.a = unitId;
  }
  
  public void a(b_2 request)
  {
    Log.i("f", "load interstitial " + this.a + " for " + request.b);
    this.b = request;
  }
  
  public boolean a()
  {
    return this.b != null;
  }
  
  /**
   * Only logs and counts; AdMob's interstitial shows a full-screen ad.
   */
  public void show()
  {
    if (a()) {
      Log.i("f", "show interstitial " + this.a);
      this.c++;
    }
  }
}
