/*
 * Implements the leaderboard interface by delegating to c_2.a(client): a returns its n() intent,
 * and the three-argument score call is routed into the four-argument one with a null tag, which
 * then calls a(null, id, score, tag).
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

import com.google.android.gms.games.c_2;

public final class j
  implements com.google.android.gms.games.b.a
{
  @Override
  public Intent a(com.google.android.gms.common.api.p client)
  {
    return c_2.a(client).n();
  }
  
  @Override
  public void a(com.google.android.gms.common.api.p client, String leaderboardId, long score)
  {
    a(client, leaderboardId, score, null);
  }
  
  public void a(com.google.android.gms.common.api.p client, String leaderboardId, long score, String tag)
  {
    c_2.a(client).a(null, leaderboardId, score, tag);
  }
}
