/*
 * Loads a connection's catalog by reading the database first on a background task. Only when that
 * read is empty does it build a player_api.php request and run a JsonRequestTask. The raw response
 * is stored from onJsonResponse on the worker thread; onSuccess then reads the database again and
 * delivers that result, and onError delivers the empty first result. In each path the listener is
 * called once, on the main thread, and items from the server always come back sorted and flagged
 * the way the database returns them.
 */
package app.request;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.PrefManager;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.RequestCallback;
import app.database.AppDatabase;
import okhttp3.RequestBody;

/**
 * A connection's catalog: read from AppDatabase, or, while the database has none, first fetched
 * from the connection's server (player_api.php) and stored.
 */
public class CatalogLoader {
    /**
     * Sent to the server as the action; any action other than MOVIES is stored and read as series.
     */
    public static final String MOVIES = "get_vod_streams";
    public static final String SERIES = "get_series";

    public interface Listener {
        void onLoaded(List<BaseModel> items);
    }

    /** Movies (MOVIES) or series (SERIES), sorted by the preference; episodes when seriesId is given. */
    public static void load(Context context, ConnectionInfoModel connection, String action, String seriesId, View progressView, Listener listener) {
        // The database is always tried first, so the network is used only for a connection, or a
        // series, with nothing stored yet.
        read(context, connection, action, seriesId, items -> {
            if (!items.isEmpty()) {
                listener.onLoaded(items);
                return;
            }
            // Trailing slashes are stripped from the domain so the path joins with exactly one
            // slash.
            Uri.Builder url = Uri.parse(connection.getDomain_url().replaceAll("/+$", "") + "/player_api.php").buildUpon()
                    .appendQueryParameter("username", connection.getUsername())
                    .appendQueryParameter("password", connection.getPassword())
                    .appendQueryParameter("action", seriesId == null ? action : "get_series_info");
            if (seriesId != null) {
                url.appendQueryParameter("series_id", seriesId);
            }
            new JsonRequestTask(context, JsonRequestTask.MODE_PLAIN, url.toString(), progressView, new RequestCallback() {
                @Override
                public void onJsonResponse(String response) {
                    // Runs on the worker thread, so parsing and database writes stay off the main
                    // thread and finish before onSuccess.
                    store(context, connection.getId(), action, seriesId, response);
                }

                @Override
                public void onSuccess() {
                    // Reading back, rather than passing the parsed list on, applies the user's
                    // sort mode and the stored flags.
                    read(context, connection, action, seriesId, listener);
                }

                @Override
                public void onError(String message, int code) {
                    // items is the empty list from the first read, so a failed request reports
                    // nothing loaded.
                    listener.onLoaded(items);
                }

                @Override
                public HashMap<String, String> getHeaders() {
                    return null;
                }

                @Override
                public RequestBody getRequestBody() {
                    return null;
                }
            }).execute();
        });
    }

    private static void store(Context context, long connectionId, String action, String seriesId, String json) {
        Gson gson = new Gson();
        AppDatabase database = AppDatabase.getInstance(context);
        if (seriesId != null) {
            List<SeriesInfoModel.Episodes> episodes = new ArrayList<>();
            // The response's episodes are flattened season by season; whatever order the map
            // gives, getEpisodes later orders them by season number.
            for (List<SeriesInfoModel.Episodes> season : gson.fromJson(json, SeriesInfoModel.class).getEpisodes().values()) {
                episodes.addAll(season);
            }
            database.saveEpisodes(connectionId, seriesId, episodes);
        } else if (MOVIES.equals(action)) {
            database.saveVod(connectionId, gson.fromJson(json, new TypeToken<List<VodModel>>() {}.getType()));
        } else {
            database.saveSeries(connectionId, gson.fromJson(json, new TypeToken<List<SeriesModel>>() {}.getType()));
        }
    }

    /**
     * doInBackground runs off the main thread and onPostExecute on it, so the listener is called
     * on the main thread.
     */
    private static void read(Context context, ConnectionInfoModel connection, String action, String seriesId, Listener listener) {
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            public List<BaseModel> doInBackground(Void... voids) {
                AppDatabase database = AppDatabase.getInstance(context);
                PrefManager preferences = MyApplication.getInstance().getPrefManager();
                if (seriesId != null) {
                    // Copied into a new list because a List of Episodes cannot be returned as a
                    // List of BaseModel.
                    return new ArrayList<>(database.getEpisodes(connection.getId(), seriesId));
                }
                // The sort mode from the preferences must be 1 to 4, which getVod and getSeries
                // index on.
                return new ArrayList<>(MOVIES.equals(action)
                        ? database.getVod(connection.getId(), preferences.getMovieSortMode())
                        : database.getSeries(connection.getId(), preferences.getSeriesSortMode()));
            }

            @Override
            public void onPostExecute(List<BaseModel> items) {
                listener.onLoaded(items);
            }
        }.execute();
    }
}
