/* Stand-in for Google Play services, which no registry serves: a Plus API. */
package com.google.android.gms.plus;

public interface a_2
{
}
