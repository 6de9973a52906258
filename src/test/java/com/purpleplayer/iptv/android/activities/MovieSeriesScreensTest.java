/*
 * Tests the movie and series grid against the stub provider: listing and sort order, the
 * long-press menu with info, play, external player, favourites and cast, the parental PIN, and
 * what each action writes to the database or sends out. Each test opens the screen for a media
 * type through ScreenTest, long-presses a card, picks a menu entry by its label and checks the
 * started intent, the database rows, the view state or the posts recorded by the stub server.
 * Cards are read from the grid's current children, so position 0 is the first card shown.
 */
package com.purpleplayer.iptv.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.PrefManager;
import com.purpleplayer.iptv.android.models.VodModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ScreenTest;
import app.database.AppDatabase;
import app.event.FavouriteChangedEvent;
import app.notification.CastManager;
import cast.CastSession;

public class MovieSeriesScreensTest extends ScreenTest {
    private MovieSeriesActivity open(String mediaType) {
        return open(MovieSeriesActivity.class, mediaType);
    }

    /**
     * Reads only the children the RecyclerView has laid out, not the whole adapter, so items
     * beyond those are not listed.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }

    private static View card(MovieSeriesActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_grid)).getChildAt(position);
    }

    @Test
    public void movieGridListsTheServersMoviesSortedByThePreference() {
        // Sort mode 3 is expected to give name order from A to Z, and it is stored before the
        // screen opens.
        preferences().putInt(PrefManager.KEY_MOVIE_SORT_MODE, 3).commit();
        MovieSeriesActivity activity = open("movies");

        RecyclerView grid = activity.findViewById(R.id.recycler_grid);
        assertEquals(List.of("Alpine Run", "Bread and Salt", "Cobalt Sky", "Deep Field", "Night Harbour"), names(grid));
        assertEquals("Action", ((TextView) grid.getChildAt(0).findViewById(R.id.text_description)).getText().toString());
        // The loaded movies are also stored, so five rows come back from the database.
        assertEquals(5, AppDatabase.getInstance(activity).getVod(1, 1).size());
    }

    @Test
    public void movieInfoOpensDetailsWhosePlayStartsThePlayerAndRecordsTheMovie() {
        MovieSeriesActivity activity = open("movies");
        card(activity, 0).performLongClick();
        idle();
        // Four menu entries are expected while this test has neither an external player row nor a
        // cast session set up.
        assertEquals(4, popupOptions().getAdapter().getItemCount());

        choose("Movie info");
        assertEquals("Bread and Salt", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        activity.findViewById(R.id.btn_play).performClick();
        idle();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemainderTVActivity.class.getName(), player.getComponent().getClassName());
        // The stream URL joins the domain with the movie path and stream id 1004, and the same
        // movie then heads the recent list.
        assertEquals(connection.getDomain_url() + "/movie/demo/demo/1004.mp4", player.getStringExtra("stream_url"));
        assertEquals("Bread and Salt", ((VodModel) AppDatabase.getInstance(activity).getRecent(1).get(0)).getName());
    }

    @Test
    public void seriesInfoListsTheEpisodesAndAChosenEpisodePlaysAndShowsAsWatched() {
        MovieSeriesActivity activity = open("series");
        // Card 0 is series 2001 and card 1 is 2002, in that order and not by name.
        assertEquals(List.of("Lighthouse Keepers", "Kitchen Stories"), names(activity.findViewById(R.id.recycler_grid)));

        card(activity, 0).performLongClick();
        idle();
        choose("Series info");
        // RecyclerView adds children only during layout, so the window is laid out before the
        // episodes are read.
        layOut(activity.getWindow().getDecorView());
        RecyclerView episodes = activity.findViewById(R.id.recycler_episodes);
        assertEquals(List.of("Lighthouse Keepers - S01E01", "Lighthouse Keepers - S01E02", "Lighthouse Keepers - S02E01"), names(episodes));
        // Child 1 is the second episode, S01E02, stream 3002; get(1) of the stored episodes below
        // is that same episode, now marked watched.
        episodes.getChildAt(1).performClick();
        idle();

        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(connection.getDomain_url() + "/series/demo/demo/3002.mp4", player.getStringExtra("stream_url"));
        assertTrue(AppDatabase.getInstance(activity).getEpisodes(1, "2001").get(1).isWatched());
    }

    @Test
    public void anExternalPlayerGetsTheStreamAsActionView() {
        // Bound arguments keep the quoting out of the SQL, and the row is written before the
        // screen opens, so its menu offers the player.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO external_players (player_name, player_package_name) VALUES (?, ?)", new Object[]{"VLC", "org.videolan.vlc"});
        MovieSeriesActivity activity = open("movies");
        card(activity, 0).performLongClick();
        idle();
        choose("org.videolan.vlc");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // ACTION_VIEW with the package set hands the stream straight to that app, with the URL as
        // the intent data.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("org.videolan.vlc", intent.getPackage());
        assertEquals(connection.getDomain_url() + "/movie/demo/demo/1004.mp4", intent.getDataString());
    }

    @Test
    public void aLockedMoviePlaysFromItsDetailsOnlyWithTheRightPin() {
        preferences().putString(PrefManager.KEY_PARENTAL_PIN, "1234").commit();
        // The first open only supplies a context for the database so that movie 1004 can be marked
        // locked; the second open must show its card with the lock.
        AppDatabase.getInstance(open("movies")).getWritableDatabase()
                .execSQL("UPDATE vod SET parental_control = 1 WHERE stream_id = ?", new Object[]{"1004"});
        MovieSeriesActivity activity = open("movies");
        assertEquals(View.VISIBLE, card(activity, 0).findViewById(R.id.img_lock).getVisibility());

        card(activity, 0).performLongClick();
        idle();
        choose("Movie info");
        activity.findViewById(R.id.btn_play).performClick();
        idle();
        enterPin("0000");
        // The wrong PIN starts nothing, which getNextStartedActivity reports as null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_play).performClick();
        idle();
        enterPin("1234");
        assertEquals(RemainderTVActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Counts the FavouriteChangedEvents posted on the EventBus. */
    public static class FavouriteEvents {
        public int count;

        /**
         * EventBus finds this method through the annotation; in the default thread mode an event
         * is delivered on the thread that posts it.
         */
        @Subscribe
        public void onEvent(FavouriteChangedEvent event) {
            count++;
        }
    }

    @Test
    public void favouritesPersistShowOnTheCardAndAreSentToTheCloud() {
        // The remote config switches on cloud favourites and points their URL at the stub server's
        // /cloud_favourite, which records the form fields of each POST.
        preferences().putString(PrefManager.KEY_REMOTE_CONFIG, "{\"about_name\":\"TV\",\"cloud_recent_fav\":\"true\","
                + "\"cloud_recent_fav_url\":\"" + connection.getDomain_url() + "/cloud_favourite\"}").commit();
        FavouriteEvents events = new FavouriteEvents();
        // Registered before the activity opens and unregistered in finally, so a failed assert
        // cannot leave the counter on the default bus for later tests.
        EventBus.getDefault().register(events);
        MovieSeriesActivity activity = open("series");
        // The heart view is looked up once and kept, so both checks expect this same view to
        // change its visibility.
        View heart = card(activity, 0).findViewById(R.id.img_favourite);
        try {
            card(activity, 0).performLongClick();
            idle();
            choose("Add to favourites");
            assertTrue(AppDatabase.getInstance(activity).getSeries(1, 2).get(0).isFavourite());
            assertEquals(View.VISIBLE, heart.getVisibility());
            // Posts are read in arrival order: the first adds and the second deletes, and the
            // series id goes out with a favorite_ prefix.
            assertEquals("add", server.favouritePosts.get(0).get("reqtype"));
            assertEquals("favorite_2001", server.favouritePosts.get(0).get("series_id"));

            card(activity, 0).performLongClick();
            idle();
            choose("Remove from favourites");
            assertFalse(AppDatabase.getInstance(activity).getSeries(1, 2).get(0).isFavourite());
            assertEquals(View.GONE, heart.getVisibility());
            assertEquals("del", server.favouritePosts.get(1).get("reqtype"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // One add and one remove give exactly two events.
        assertEquals(2, events.count);
    }

    @Test
    public void playWithCastHandsTheStreamToTheCastSession() {
        CastSession session = new CastSession("Living room");
        // A static field carries the cast session, and finally clears it so later tests never see
        // a leftover session.
        CastManager.castContext = session;
        try {
            MovieSeriesActivity activity = open("movies");
            card(activity, 0).performLongClick();
            idle();
            choose("Play with cast");
            assertEquals(connection.getDomain_url() + "/movie/demo/demo/1004.mp4", session.loadedUrl);
        } finally {
            CastManager.castContext = null;
        }
    }
}
