/*
 * Tests the dashboard activity under the layouts picked by the dashboard preference: the account
 * header, the tiles that start other screens, the movie, recent and series rows with their
 * long-press menus, and play through an external player and a cast session. Each test stores the
 * layout name, opens the activity through ScreenTest and drives it with clicks and menu choices
 * picked by label, then checks the started intent, the text shown or what the cast session
 * received. Rows written by SQL use stream ids of the catalog, such as 1003 for Cobalt Sky and
 * 2001 for a series, and are written after a screen has been opened once.
 */
package com.purpleplayer.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.PrefManager;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.ScreenTest;
import app.database.AppDatabase;
import app.notification.CastManager;
import cast.CastSession;

public class DashboardTest extends ScreenTest {
    /**
     * commit() stores the choice synchronously, so it is in place before open() creates the
     * activity; no media type is passed.
     */
    private DashBoardActivity launch(String dashboard) {
        preferences().putString(PrefManager.KEY_DASHBOARD, dashboard).commit();
        return open(DashBoardActivity.class, null);
    }

    private static String text(DashBoardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theLaunchShowsTheConnectionsAccountAndItsTilesOpenTheirScreens() {
        DashBoardActivity activity = launch("purple");
        assertEquals("Demo account", text(activity, R.id.tv_account_name));
        assertEquals("Expiry date: 31-Dec-2027", text(activity, R.id.tv_expire_date));

        // The three arrays run in parallel: tile i must start screens[i] with mediaTypes[i], and
        // the reminder tile sends no media_type, so null is expected for it.
        int[] tiles = {R.id.ll_movies, R.id.ll_series, R.id.ll_search, R.id.ll_recent, R.id.iv_reminder_list};
        Class<?>[] screens = {MovieSeriesActivity.class, MovieSeriesActivity.class, UniversalSearchHistoryLiveActivity.class,
                UniversalSearchHistoryLiveActivity.class, ReminderActivity.class};
        String[] mediaTypes = {"movies", "series", "universal_search", "universal_history", null};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // getNextStartedActivity also takes the intent off the queue, so each click is checked
            // only against the start it caused.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(mediaTypes[i], opened.getStringExtra("media_type"));
            assertEquals(connection.getDomain_url(), ((ConnectionInfoModel) opened.getSerializableExtra("connectionInfoModel")).getDomain_url());
        }
    }

    @Test
    public void theFourteenDashboardsMovieRowListsMoviesAndItsMenuPlaysOne() {
        DashBoardActivity activity = launch("fourteen");
        RecyclerView row = activity.findViewById(R.id.vodserieshg);
        // Five is the number of movies the catalog holds, the same five that the movie grid test
        // lists.
        assertEquals(5, row.getAdapter().getItemCount());

        // idle() runs what the long press posted, so the menu exists before choose() picks an
        // entry.
        row.getChildAt(0).performLongClick();
        idle();
        choose("Play");
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemainderTVActivity.class.getName(), player.getComponent().getClassName());
        // The first card is Bread and Salt, stream 1004, the same movie the default movie grid
        // shows first.
        assertEquals("Bread and Salt", player.getStringExtra("name"));
    }

    @Test
    public void theSixteenDashboardsRecentRowOpensDetailsFromItsMenu() {
        launch("fourteen");
        // The tuple follows the recent table's column order; 1003 is Cobalt Sky, whose title the
        // details must then show.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("INSERT INTO recent VALUES (1, '1003', 'movie', 100)");
        DashBoardActivity activity = launch("sixteen");
        RecyclerView row = activity.findViewById(R.id.vodserieshg);
        assertEquals(1, row.getAdapter().getItemCount());

        row.getChildAt(0).performLongClick();
        idle();
        choose("Movie info");
        assertEquals("Cobalt Sky", text(activity, R.id.text_title));
    }

    /** Picks the external player and then cast from the card's menu; each gets the stream. */
    private void playsWithTheExternalPlayerAndWithCast(DashBoardActivity activity, View card, String stream) {
        // The cast session goes into a static field, and finally clears it so later tests never
        // see a leftover session.
        CastSession session = new CastSession("Living room");
        CastManager.castContext = session;
        try {
            card.performLongClick();
            idle();
            // The external player is listed in the menu under its package name, from the
            // external_players row that the caller inserts.
            choose("org.videolan.vlc");
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("org.videolan.vlc", intent.getPackage());
            // The expected URL is the connection's domain followed by the stream path, so the card
            // that was pressed decides the path.
            assertEquals(connection.getDomain_url() + stream, intent.getDataString());

            card.performLongClick();
            idle();
            choose("Play with cast");
            assertEquals(connection.getDomain_url() + stream, session.loadedUrl);
        } finally {
            CastManager.castContext = null;
        }
    }

    @Test
    public void theDashboardMenusPlayWithAnExternalPlayerAndWithCast() {
        open(MovieSeriesActivity.class, "series");
        SQLiteDatabase database = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // This row is what lets the menus offer org.videolan.vlc.
        database.execSQL("INSERT INTO external_players (player_name, player_package_name) VALUES ('VLC', 'org.videolan.vlc')");
        DashBoardActivity activity = launch("fourteen");
        playsWithTheExternalPlayerAndWithCast(activity, ((RecyclerView) activity.findViewById(R.id.vodserieshg)).getChildAt(0),
                "/movie/demo/demo/1004.mp4");

        // Recent is emptied so the sixteen dashboard shows only the two new rows: movie 1003 fills
        // the movie row and series 2001 the series row.
        database.execSQL("DELETE FROM recent");
        database.execSQL("INSERT INTO recent VALUES (1, '2001', 'series', 100), (1, '1003', 'movie', 50)");
        activity = launch("sixteen");
        playsWithTheExternalPlayerAndWithCast(activity, ((RecyclerView) activity.findViewById(R.id.vodserieshg)).getChildAt(0),
                "/movie/demo/demo/1003.mp4");

        ((RecyclerView) activity.findViewById(R.id.seriesHG)).getChildAt(0).performLongClick();
        idle();
        choose("Series info");
        // RecyclerView adds children only during layout, so the decor view is laid out by hand
        // before an episode card is read.
        layOut(activity.getWindow().getDecorView());
        playsWithTheExternalPlayerAndWithCast(activity, ((RecyclerView) activity.findViewById(R.id.recycler_episodes)).getChildAt(0),
                "/series/demo/demo/3001.mp4");
    }
}
