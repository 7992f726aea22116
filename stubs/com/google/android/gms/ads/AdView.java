/* Stand-in for AdMob, which no registry serves: the banner view, a plain grey box that records
 * the request it loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView
  extends View
{
  public b_2 a;
  
  public AdView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setBackgroundColor(Color.GRAY);
  }
  
  /**
   * Only logs and keeps the request; AdMob's AdView fetches and shows a banner.
   */
  public void a(b_2 request)
  {
    Log.i("AdView", "load banner for " + request.b);
    this.a = request;
  }
}
