/*
 * Operation queued by a, like b but also carrying a step count: once run, it casts the client to
 * b_2 and calls a(null, id, steps) on it.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.b_2;

class c
  extends d
{
  final String b;
  final a d;
  final int c;
  
  c(a outer, String id, String achievementId, int steps)
  {
    super(id);
    this.d = outer;
    this.b = achievementId;
    this.c = steps;
  }
  
  @Override
  public void b(com.google.android.gms.common.api.g client)
  {
    a((b_2)client);
  }
  
  public void a(b_2 client)
  {
    client.a(null, this.b, this.c);
  }
}
