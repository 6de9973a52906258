/*
 * Exercises NotificationHelper.showNotification against Robolectric's notification manager and
 * activity launcher. Each test builds a ModelNotifications with Gson and posts it through show().
 * AsyncTask work runs inline, so by the time show() returns the notification is posted and any
 * popup has been requested. The tests cover text with its popup, a picture with its download and
 * fallback, which intent a tap opens, and an empty message.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dream.tv.pro.R;
import com.google.gson.Gson;
import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.activities.DialogMessageActivity;
import com.purpleplayer.iptv.android.models.ModelNotifications;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationHelperTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // Runs AsyncTask work at once on the calling thread, so an image download finishes inside
        // show().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void show(String message, String imageUrl, String popup) {
        show(message, imageUrl, popup, new Intent(context, DashBoardActivity.class));
    }

    private void show(String message, String imageUrl, String popup, Intent intent) {
        ModelNotifications model = new Gson().fromJson("{\"push\":\"true\",\"popup\":\"" + popup + "\",\"title\":\"Tonight\",\"message\":\""
                + message + "\"}", ModelNotifications.class);
        // Only the title, message, intent, manager, image URL and model vary; the other arguments
        // are empty strings.
        new NotificationHelper(context).showNotification("Tonight", message, "", intent, "",
                manager, "", imageUrl, model);
    }

    @Test
    public void aTextNotificationIsPostedAndThePopupShowsTheMessage() {
        show("A new series starts at 8", null, "true");

        // A text notification is posted under id 100 and a picture one under 101, as the next test
        // also shows.
        Notification notification = shadowOf(manager).getNotification(100);
        assertEquals("admin_channel", notification.getChannelId());
        assertEquals("Tonight", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new series starts at 8", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // With popup "true" the helper starts DialogMessageActivity; its intent is built into a
        // real activity here to check the text and the close button.
        Intent popup = shadowOf(context).getNextStartedActivity();
        DialogMessageActivity dialog = Robolectric.buildActivity(DialogMessageActivity.class, popup).setup().get();
        assertEquals("A new series starts at 8", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(dialog.isFinishing());

        NotificationHelper.cancelAll2(context);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aPictureNotificationUsesTheDownloadedImageAndFallsBackToTextWithoutIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 64x32 PNG; the width checked later shows that this exact image reached the
        // notification.
        Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (MockWebServer server = new MockWebServer()) {
            // Responses are served in order: the first request gets the image, the second a 404.
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            server.enqueue(new MockResponse().setResponseCode(404));

            show("Poster", server.url("/poster.png").toString(), "false");
            Bitmap picture = (Bitmap) shadowOf(manager).getNotification(101).extras.get(Notification.EXTRA_PICTURE);
            assertEquals(64, picture.getWidth());
            // A successful picture post must not also post the text notification.
            assertNull(shadowOf(manager).getNotification(100));

            show("Poster", server.url("/missing.png").toString(), "false");
            // When the download fails, the helper falls back to the text notification under id
            // 100.
            assertNotNull(shadowOf(manager).getNotification(100));
        }
    }

    @Test
    public void tappingALaterNotificationOpensItsOwnExtras() {
        show("First", null, "false", new Intent(context, DashBoardActivity.class).putExtra("noti", "first"));
        show("Second", null, "false", new Intent(context, DashBoardActivity.class).putExtra("noti", "second"));

        // Both posts share id 100, so the second replaces the first; its pending intent must carry
        // the second extras, not a cached copy of the first.
        Intent opened = shadowOf(shadowOf(manager).getNotification(100).contentIntent).getSavedIntent();
        assertEquals("second", opened.getStringExtra("noti"));
    }

    @Test
    public void anEmptyBodyShowsNothing() {
        // An empty message must post nothing and start no popup, even with popup set to "true".
        show("", null, "true");
        assertEquals(0, shadowOf(manager).size());
        assertNull(shadowOf(context).getNextStartedActivity());
    }
}
