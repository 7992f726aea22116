/* Stand-in for Google Play services, which no registry serves: a connected service client. */
package com.google.android.gms.common.api;

public interface g
{
}
