/* Stand-in for Google Play services, which no registry serves: the type of a Plus API's client builder. */
package com.google.android.gms.common.api;

public interface h
{
}
