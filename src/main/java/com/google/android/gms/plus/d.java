/*
 * Holds static singletons in one place: c is built from b and a, d and e wrap the two scope URL
 * strings, and f through j each hold one instance of an internal implementation class.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.y;
import com.google.android.gms.internal.nu;
import com.google.android.gms.internal.nv;
import com.google.android.gms.internal.nw;
import com.google.android.gms.internal.nx;
import com.google.android.gms.internal.ny;

public final class d
{
  public static final i a = new i();
  static final com.google.android.gms.common.api.h b = new e();
  /**
   * Declared after a and b because static fields initialise in textual order; if this line moved
   * above them, c would be built from two nulls.
   */
  public static final a c = new a(com.google.android.gms.plus.d.b, com.google.android.gms.plus.d.a);
  public static final y d = new y("https://www.googleapis.com/auth/plus.login");
  public static final y e = new y("https://www.googleapis.com/auth/plus.me");
  public static final b f = new nx();
  public static final c g = new ny();
  public static final a_2 h = new nu();
  public static final h i = new nw();
  public static final g j = new nv();
}
