/*
 * Implements the achievement interface by delegation: the one-argument a returns the intent from
 * c_2.a(client).o(), while the other two forms queue a b or c operation on the client, passing the
 * same id for both constructor string arguments.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class a
  implements com.google.android.gms.games.achievement.b
{
  @Override
  public Intent a(com.google.android.gms.common.api.p client)
  {
    return c_2.a(client).o();
  }
  
  @Override
  public void a(com.google.android.gms.common.api.p client, String id)
  {
    client.a(new b(this, id, id));
  }
  
  @Override
  public void a(com.google.android.gms.common.api.p client, String id, int steps)
  {
    client.a(new c(this, id, id, steps));
  }
}
