/*
 * Shows the rating screen, whose button opens this package's store page and then closes the
 * screen.
 */
package com.jalritor.balls;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class Rate extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate);
        findViewById(R.id.rate_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any launch failure, such as no app handling market links, is swallowed so that finish
        // still runs.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
        }
        finish();
    }
}
