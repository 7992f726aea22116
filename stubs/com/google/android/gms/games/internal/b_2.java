/* Stand-in for Google Play services, which no registry serves: the games client. It keeps what it
 * receives, as the games server would, so that a run can read it back. */
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class b_2
  implements com.google.android.gms.common.api.g
{
  public static final Set<String> a = new HashSet<String>();
  public static final Map<String, Integer> b = new HashMap<String, Integer>();
  public static final Map<String, Long> c = new HashMap<String, Long>();
  
  /**
   * The callback is never called in this stub, whereas the Play games client reports each call's
   * result through it.
   */
  public void a(Object callback, String id)
  {
    Log.i("b_2", "unlock " + id);
    a.add(id);
  }
  
  public void a(Object callback, String id, int steps)
  {
    Log.i("b_2", "increment " + id + " by " + steps);
    b.put(id, (b.containsKey(id) ? b.get(id) : 0) + steps);
  }
  
  public void a(Object callback, String leaderboardId, long score, String tag)
  {
    Log.i("b_2", "submit " + score + " to " + leaderboardId);
    if (!c.containsKey(leaderboardId) || c.get(leaderboardId) < score) {
      c.put(leaderboardId, score);
    }
  }
  
  public Intent n()
  {
    return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
  }
  
  public Intent o()
  {
    return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
  }
}
