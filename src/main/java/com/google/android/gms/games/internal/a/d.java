/*
 * Shared base of the queued b and c operations: it keeps an id, and a(Status) wraps any status it
 * is given in an e result bound to this operation.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.w;

abstract class d
  extends com.google.android.gms.games.e
{
  private final String b;
  
  public d(String id)
  {
    this.b = id;
  }
  
  @Override
  public w a(Status status)
  {
    return c(status);
  }
  
  public com.google.android.gms.games.achievement.c c(Status status)
  {
    return new e(this, status);
  }
}
