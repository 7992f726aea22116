/* Stand-in for AdMob, which no registry serves: the ad request builder. */
package com.google.android.gms.ads;

public final class d_2
{
  private String a;
  
  public d_2 b(String testDevice)
  {
    this.a = testDevice;
    return this;
  }
  
  public b_2 a()
  {
    return new b_2(this.a);
  }
}
