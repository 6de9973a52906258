/*
 * Chains the stub server, an optional stored preference, the activity launch and a software render
 * in one run; the server is stopped in finally, so a failing launch still frees its port. Native
 * graphics and the fixed TV qualifiers make the drawn bitmap hold real pixels at a known size.
 */
package com.purpleplayer.iptv.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import server.ProviderStubServer;

/**
 * The app's start under Robolectric, its host: runs the provider stub server, opens
 * DashBoardActivity as the launcher would with a connection to that server, and saves what the
 * screen shows to target/screenshots/dashboard.png. The dashboard is the preference's, or the
 * one named by -Ddashboard=purple|nine|fourteen|sixteen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // AsyncTasks run inline on the calling thread, so the loads the activity starts have
        // finished before the screen is drawn.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Port 0 lets the system pick a free port, and start() returns the URL with the port
        // actually bound.
        ProviderStubServer server = new ProviderStubServer(Paths.get("stubs/server/catalog.json"), 0);
        String url = server.start();
        try {
            // The preference is written only when the property is given, otherwise the stored
            // value stands; commit() is synchronous, so the value is in place before the activity
            // is built.
            if (System.getProperty("dashboard") != null) {
                RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.NAME, 0).edit()
                        .putString(PrefManager.KEY_DASHBOARD, System.getProperty("dashboard")).commit();
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashBoardActivity.class)
                    .putExtra("connectionInfoModel", new ConnectionInfoModel(1, "Demo account", url, "demo", "demo", "31-Dec-2027"));
            DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
            // Drains the main looper so callbacks posted there run before the screen is measured.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // The display follows the configured qualifiers: 960dp by 540dp at xhdpi, a density of
            // 2, gives 1920 by 1080 pixels.
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            // The decor view is measured and laid out by hand at exactly the screen size, so the
            // draw below has real sizes whatever layout has or has not run.
            screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, width, height);
            // ARGB_8888 keeps alpha and full colour; PNG is lossless, so the quality of 100 passed
            // below is ignored.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/dashboard.png");
            // mkdirs creates target/screenshots if it is absent; its result is not checked, so a
            // failure shows up as the stream's exception.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot of the dashboard: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
