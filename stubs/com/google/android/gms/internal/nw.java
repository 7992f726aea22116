/* Stand-in for Google Play services, which no registry serves: a Plus API implementation. */
package com.google.android.gms.internal;

public final class nw
  implements com.google.android.gms.plus.h
{
}
