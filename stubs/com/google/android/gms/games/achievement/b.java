/* Stand-in for Google Play services, which no registry serves: the achievements API. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.p;

public interface b
{
  Intent a(p client);
  
  void a(p client, String id);
  
  void a(p client, String id, int steps);
}
