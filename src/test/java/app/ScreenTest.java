/*
 * Base for Robolectric screen tests on a landscape TV configuration. Before each test it drops the
 * app's database singleton, sends AsyncTask work into a shared queue and starts a stub provider
 * server with a matching connection. open() builds an activity and then drains that queue together
 * with the main looper through idle(). The other helpers lay views out 1920 px wide and drive the
 * last popup menu or PIN dialog, each ending in idle() so follow-up work has run before
 * assertions.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.PrefManager;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Queue;

import app.database.AppDatabase;

import server.ProviderStubServer;

/**
 * What the screen tests share: a fresh database, background tasks held until idle(), the provider
 * stub server with a connection to it, opening screens, and the popup menu and PIN dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public abstract class ScreenTest {
    protected ConnectionInfoModel connection;

    /**
     * Static and shared by all instances; startApp clears it so work left from an earlier test
     * never runs in the next one.
     */
    private static final Queue<Runnable> backgroundWork = new ArrayDeque<>();
    protected ProviderStubServer server;

    /**
     * Starts each test with the app's database reopened for this test's application, background
     * tasks held until idle() runs them (after their caller has gone on), and the stub server.
     */
    @Before
    public void startApp() throws Exception {
        // Nulls the private static field so nothing carries over from an earlier test's
        // application.
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        backgroundWork.clear();
        // From here on every AsyncTask is only queued, not run, until idle() polls it.
        ShadowPausedAsyncTask.overrideExecutor(backgroundWork::add);
        // start() returns the address that becomes the connection's domain_url.
        server = new ProviderStubServer(Paths.get("stubs/server/catalog.json"), 0);
        connection = new ConnectionInfoModel(1, "Demo account", server.start(), "demo", "demo", "31-Dec-2027");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens a screen as the app does, for the connection and with the "media_type" given. */
    protected <T extends Activity> T open(Class<T> screen, String mediaType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("connectionInfoModel", connection).putExtra("media_type", mediaType);
        // setup() takes the activity through its lifecycle until it is visible, but any tasks it
        // launched are still waiting in the queue.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    /** Runs the held background work and the main looper until neither has anything left. */
    protected static void idle() {
        // Loops because main-looper callbacks, such as a task's result handler, can queue more
        // background work; it stops only when a looper pass leaves the queue empty.
        do {
            while (!backgroundWork.isEmpty()) {
                backgroundWork.poll().run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!backgroundWork.isEmpty());
    }

    protected static SharedPreferences.Editor preferences() {
        // Returns an editor, so callers must apply or commit; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefManager.NAME, 0).edit();
    }

    /** Lays a view tree out at a TV-like size, so that lists create their rows. */
    protected static void layOut(View view) {
        // Width is exactly 1920 and height at most 1080, so a short view keeps its own height,
        // which layout then uses. Example: a view that wants 300 px is laid out at 1920 by 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1920, view.getMeasuredHeight());
    }

    /** The options of the popup menu shown last. */
    protected static RecyclerView popupOptions() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup menu", popup);
        RecyclerView options = popup.getContentView().findViewById(R.id.recycler_popup);
        // Layout creates the RecyclerView's children, which choose() reads.
        layOut(popup.getContentView());
        return options;
    }

    /** Chooses the option with this label in the popup menu shown last. */
    protected static void choose(String label) {
        RecyclerView options = popupOptions();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Assumes each option row is itself a TextView; any other row view throws
            // ClassCastException.
            TextView option = (TextView) options.getChildAt(i);
            if (option.getText().toString().equals(label)) {
                option.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Types into the parental PIN dialog shown last and presses OK. */
    protected static void enterPin(String pin) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
