/* Stand-in for Google Play services, which no registry serves: a Plus API's client key. */
package com.google.android.gms.common.api;

public final class i
{
}
