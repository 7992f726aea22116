/*
 * Operation queued by a: once run with a client, it casts that client to b_2 and calls its a with
 * a null first argument and the stored id.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.games.internal.b_2;

class b
  extends d
{
  final String b;
  final a c;
  
  b(a outer, String id, String achievementId)
  {
    super(id);
    this.c = outer;
    this.b = achievementId;
  }
  
  @Override
  public void b(com.google.android.gms.common.api.g client)
  {
    a((b_2)client);
  }
  
  public void a(b_2 client)
  {
    client.a(null, this.b);
  }
}
