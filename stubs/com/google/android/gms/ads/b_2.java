/* Stand-in for AdMob, which no registry serves: an ad request. */
package com.google.android.gms.ads;

public final class b_2
{
  public static final String a = "TEST_EMULATOR";
  final String b;
  
  b_2(String testDevice)
  {
    this.b = testDevice;
  }
}
