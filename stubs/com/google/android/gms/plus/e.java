/* Stand-in for Google Play services, which no registry serves: the Plus client builder. */
package com.google.android.gms.plus;

final class e
  implements com.google.android.gms.common.api.h
{
}
