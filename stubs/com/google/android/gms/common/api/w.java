/* Stand-in for Google Play services, which no registry serves: the result of a call. */
package com.google.android.gms.common.api;

public interface w
{
}
