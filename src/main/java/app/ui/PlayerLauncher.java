/*
 * Turns a catalog item into a stream address and sends it to the right player. launch records the
 * play through AppDatabase on a background task, then starts either a package-bound ACTION_VIEW
 * intent or the app's own player screen. launchWithCast sends the same address to CastManager's
 * session. Items that are neither a movie nor an episode get no address, so nothing is played or
 * recorded for them.
 */
package app.ui;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.purpleplayer.iptv.android.activities.RemainderTVActivity;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.VodModel;

import app.database.AppDatabase;
import app.notification.CastManager;
import app.request.BackgroundTask;

/** Starts playback of catalog items, in the app's player, in another player app or on a cast device. */
public class PlayerLauncher {

    /**
     * Plays a movie or an episode. A player that names a package (it holds a ".") gets the stream
     * as ACTION_VIEW; any other value, such as AppConstants.DEFAULT_PLAYER, opens the app's own
     * player screen. Unless skipRecent, the play is recorded in the recent list.
     */
    public static void launch(Context context, ConnectionInfoModel connection, BaseModel item, String player, Bundle extras, boolean skipRecent) {
        String url = streamUrl(connection, item);
        // Any other model yields no address, so the call does nothing: no activity starts and no
        // recent entry is added.
        if (url == null) {
            return;
        }
        if (!skipRecent) {
            // The recent entry is written on a background task, so it does not hold up the start
            // of playback.
            recordRecent(context, connection, item);
        }
        Intent intent;
        // A package name contains dots and DEFAULT_PLAYER contains none, which is how the two
        // kinds of value are told apart.
        if (player != null && player.contains(".")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "video/*");
            // setPackage binds the intent to that one app; if no activity there handles it,
            // startActivity throws ActivityNotFoundException.
            intent.setPackage(player);
        } else {
            intent = new Intent(context, RemainderTVActivity.class);
            intent.putExtra("connectionInfoModel", connection);
            intent.putExtra("stream_url", url);
            intent.putExtra("name", title(item));
        }
        if (extras != null) {
            // Added last, so an extras key such as "stream_url" or "name" replaces the value set
            // above.
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /** Hands the stream to the connected cast session, if there is one. */
    public static void launchWithCast(Context context, ConnectionInfoModel connection, BaseModel item) {
        String url = streamUrl(connection, item);
        // Nothing happens without a session, and nothing happens for an item that has no address.
        if (CastManager.castContext != null && url != null) {
            CastManager.castContext.loadMedia(url, title(item));
        }
    }

    /** Called as a card holder is built: tells whether the card is on a TV, where focus drives it. */
    public static boolean prepare(Context context) {
        return isTvDevice(context);
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTabletLayout(Context context) {
        // 600 dp is the smallest-width threshold, so a phone at 360 dp gives false.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The provider's stream address: <domain>/<movie|series|live>/<user>/<password>/<id>.<ext>. */
    public static String streamUrl(ConnectionInfoModel connection, String kind, String id, String extension) {
        String domain = connection.getDomain_url().replaceAll("/+$", "");
        // For example, domain "h/", user u, password p, id 42 and extension mp4 give
        // "h/movie/u/p/42.mp4".
        return domain + "/" + kind + "/" + connection.getUsername() + "/" + connection.getPassword() + "/" + id + "." + extension;
    }

    private static String streamUrl(ConnectionInfoModel connection, BaseModel item) {
        if (item instanceof VodModel) {
            VodModel movie = (VodModel) item;
            return streamUrl(connection, "movie", movie.getStream_id(), movie.getContainer_extension());
        } else if (item instanceof SeriesInfoModel.Episodes) {
            SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) item;
            return streamUrl(connection, "series", episode.getId(), episode.getContainer_extension());
        }
        // Series and live models yield null here, and callers treat null as "cannot play".
        return null;
    }

    private static String title(BaseModel item) {
        // Anything that is not a VodModel is cast to Episodes. Both callers reach this only after
        // streamUrl has returned an address, so only these two types arrive here.
        return item instanceof VodModel ? ((VodModel) item).getName() : ((SeriesInfoModel.Episodes) item).getTitle();
    }

    private static void recordRecent(Context context, ConnectionInfoModel connection, BaseModel item) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase database = AppDatabase.getInstance(context);
                if (item instanceof VodModel) {
                    database.addRecent(connection.getId(), ((VodModel) item).getStream_id(), "movie");
                } else {
                    SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) item;
                    // The series id, not the episode id, is recorded, so the recent list shows the
                    // series; the episode itself is marked watched separately.
                    database.addRecent(connection.getId(), episode.getSeries_id(), "series");
                    database.setEpisodeWatched(connection.getId(), episode.getId());
                }
                return null;
            }
        }.execute();
    }
}
