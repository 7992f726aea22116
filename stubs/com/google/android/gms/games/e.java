/* Stand-in for Google Play services, which no registry serves: a call to the games client, run by common.api.p. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.w;

public abstract class e
{
  public abstract w a(Status status);
  
  public abstract void b(g client);
}
