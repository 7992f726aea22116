/* Stand-in for Google Play services, which no registry serves: the leaderboards API. */
package com.google.android.gms.games.b;

import android.content.Intent;

import com.google.android.gms.common.api.p;

public interface a
{
  Intent a(p client);
  
  void a(p client, String leaderboardId, long score);
}
