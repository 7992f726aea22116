/* Stand-in for Google Play services, which no registry serves: the status a call ends with. */
package com.google.android.gms.common.api;

public final class Status
{
}
