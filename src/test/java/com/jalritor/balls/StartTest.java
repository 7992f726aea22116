package com.jalritor.balls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherShowsMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.jalritor.balls");
        Start start = (Start) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Start.class), launch).setup().get();
        View screen = start.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("v1.0", ((TextView) start.findViewById(R.id.version)).getText().toString());
        for (int id : new int[] {R.id.new_button, R.id.scores, R.id.settings_button, R.id.achievs, R.id.maxsoft, R.id.sign_in_button})
            assertEquals(View.VISIBLE, start.findViewById(id).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.continue_button).getVisibility());
    }
}
