/* Stand-in for Google Analytics, which no registry serves: the activity tracker. It counts and
 * logs the starts and stops it is told of. */
package com.google.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class p
{
  private static p a;
  public int b;
  public int c;
  
  public static p a(Context context)
  {
    if (a == null) {
      a = new p();
    }
    return a;
  }
  
  /**
   * Nothing is sent here, while Google Analytics would send a screen hit.
   */
  public void a(Activity activity)
  {
    Log.i("p", "start " + activity.getLocalClassName());
    this.b++;
  }
  
  public void b(Activity activity)
  {
    Log.i("p", "stop " + activity.getLocalClassName());
    this.c++;
  }
}
