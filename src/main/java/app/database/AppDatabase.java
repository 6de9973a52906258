/*
 * Keeps each connection's catalog and the user's own state in SQLite through one helper per
 * process, obtained from getInstance. Writes of catalog data go through save, which turns each
 * model into a Gson tree and writes its primitive fields as columns. Reads go through query, which
 * builds a JSON object from each row and lets Gson fill the model. Both steps work only while
 * column names match the models' serialized field names. The favourite, parental and watched
 * columns are handled apart: save never writes them, so a refresh from the server keeps them, and
 * only setFlag changes them.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ExternalPlayerModel;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's SQLite store: each connection's catalog (movies, series, episodes) with the user's
 * favourite, parental and watched flags, recently played items, external players and reminders.
 * Column names are the models' field names, so rows and models convert through Gson.
 */
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * Columns that save never writes and query turns into booleans; each table has only some of
     * them, and the ones it lacks are simply never met.
     */
    private static final List<String> FLAGS = List.of("favourite", "parental_control", "watched");
    /** ORDER BY for the sort modes 1 by number, 2 newest first, 3 A to Z, 4 Z to A. */
    private static final String[] VOD_ORDER = {"num", "CAST(added AS INTEGER) DESC", "name COLLATE NOCASE", "name COLLATE NOCASE DESC"};
    /**
     * Indexed by sortMode - 1, like VOD_ORDER, so a mode outside 1 to 4 throws
     * ArrayIndexOutOfBoundsException. Mode 2 casts last_modified to a number, so unix seconds
     * stored as text compare by value: 999 sorts below 1000 rather than after it.
     */
    private static final String[] SERIES_ORDER = {"num", "CAST(last_modified AS INTEGER) DESC", "name COLLATE NOCASE", "name COLLATE NOCASE DESC"};
    /**
     * Created on the first getInstance call, under that method's lock, and kept for the life of
     * the process.
     */
    private static AppDatabase instance;
    private final Gson gson = new Gson();

    private AppDatabase(Context context) {
        // Schema version 1; raising it would run onUpgrade, which leaves the existing tables as
        // they are.
        super(context, "app.db", null, 1);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the helper never holds on to an Activity that
            // passed itself in.
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key (connection_id, stream_id) is what lets save detect an already known movie
        // through an insert conflict; the same stream id may appear under several connections.
        db.execSQL("CREATE TABLE vod (connection_id INTEGER, stream_id TEXT, num INTEGER, name TEXT, stream_icon TEXT, category_name TEXT, added TEXT, container_extension TEXT, favourite INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0, PRIMARY KEY (connection_id, stream_id))");
        db.execSQL("CREATE TABLE series (connection_id INTEGER, series_id TEXT, num INTEGER, name TEXT, stream_icon TEXT, category_name TEXT, last_modified TEXT, favourite INTEGER DEFAULT 0, parental_control INTEGER DEFAULT 0, PRIMARY KEY (connection_id, series_id))");
        // Keyed by connection and episode id; series_id is an ordinary column that getEpisodes
        // filters on.
        db.execSQL("CREATE TABLE episodes (connection_id INTEGER, series_id TEXT, id TEXT, title TEXT, season TEXT, movie_image TEXT, container_extension TEXT, watched INTEGER DEFAULT 0, PRIMARY KEY (connection_id, id))");
        // One row per item and type: addRecent replaces the row, so a replay moves the item to the
        // top instead of adding a second entry.
        db.execSQL("CREATE TABLE recent (connection_id INTEGER, stream_id TEXT, type TEXT, played_at INTEGER, PRIMARY KEY (connection_id, stream_id, type))");
        db.execSQL("CREATE TABLE external_players (id INTEGER PRIMARY KEY AUTOINCREMENT, player_name TEXT, player_package_name TEXT)");
        db.execSQL("CREATE TABLE reminders (uid INTEGER PRIMARY KEY AUTOINCREMENT, connection_id INTEGER, stream_id TEXT, name TEXT, programme_title TEXT, start_time INTEGER, end_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a connection's movies as the server lists them, keeping the user's flags. */
    public void saveVod(long connectionId, List<VodModel> movies) {
        // No seriesId: each model already carries its own id column.
        save("vod", "stream_id", connectionId, movies, null);
    }

    public void saveSeries(long connectionId, List<SeriesModel> series) {
        save("series", "series_id", connectionId, series, null);
    }

    public void saveEpisodes(long connectionId, String seriesId, List<SeriesInfoModel.Episodes> episodes) {
        // seriesId is written into every row's series_id column, which is the column getEpisodes
        // filters on.
        save("episodes", "id", connectionId, episodes, seriesId);
    }

    public List<VodModel> getVod(long connectionId, int sortMode) {
        // sortMode must be 1 to 4. For example, 3 selects VOD_ORDER[2], name without case, so
        // "apple" sorts before "Banana".
        return query(VodModel.class, "SELECT * FROM vod WHERE connection_id = ? ORDER BY " + VOD_ORDER[sortMode - 1], connectionId);
    }

    public List<SeriesModel> getSeries(long connectionId, int sortMode) {
        return query(SeriesModel.class, "SELECT * FROM series WHERE connection_id = ? ORDER BY " + SERIES_ORDER[sortMode - 1], connectionId);
    }

    public List<SeriesInfoModel.Episodes> getEpisodes(long connectionId, String seriesId) {
        // Seasons are cast to numbers so that season 10 follows season 9; within a season, rowid
        // keeps the order in which save first inserted the rows, because updates keep that rowid.
        return query(SeriesInfoModel.Episodes.class, "SELECT * FROM episodes WHERE connection_id = ? AND series_id = ? ORDER BY CAST(season AS INTEGER), rowid", connectionId, seriesId);
    }

    public void setVodFavourite(long connectionId, String streamId, boolean favourite) {
        setFlag("vod", "favourite", favourite, "stream_id", connectionId, streamId);
    }

    public void setSeriesFavourite(long connectionId, String seriesId, boolean favourite) {
        setFlag("series", "favourite", favourite, "series_id", connectionId, seriesId);
    }

    public void setEpisodeWatched(long connectionId, String episodeId) {
        // No method of this class ever sets watched back to false.
        setFlag("episodes", "watched", true, "id", connectionId, episodeId);
    }

    /** Records a play of a movie ("movie") or of a series' episode ("series"). */
    public void addRecent(long connectionId, String streamId, String type) {
        ContentValues values = new ContentValues();
        values.put("connection_id", connectionId);
        values.put("stream_id", streamId);
        values.put("type", type);
        values.put("played_at", System.currentTimeMillis());
        // CONFLICT_REPLACE overwrites the existing (connection, stream, type) row, so played_at is
        // refreshed to the latest play.
        getWritableDatabase().insertWithOnConflict("recent", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteRecent(long connectionId, String streamId, String type) {
        getWritableDatabase().delete("recent", "connection_id = ? AND stream_id = ? AND type = ?",
                new String[]{String.valueOf(connectionId), streamId, type});
    }

    /** The connection's recently played movies and series, the last played first. */
    public List<BaseModel> getRecent(long connectionId) {
        List<BaseModel> items = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT stream_id, type FROM recent WHERE connection_id = ? ORDER BY played_at DESC",
                new String[]{String.valueOf(connectionId)})) {
            while (cursor.moveToNext()) {
                // Any type other than "movie" is looked up in the series table; for an episode,
                // PlayerLauncher stores the series id, which matches series_id there.
                boolean movie = "movie".equals(cursor.getString(1));
                // A recent row whose item is no longer in the catalog adds nothing, so the list
                // can be shorter than the recent table.
                items.addAll(movie
                        ? query(VodModel.class, "SELECT * FROM vod WHERE connection_id = ? AND stream_id = ?", connectionId, cursor.getString(0))
                        : query(SeriesModel.class, "SELECT * FROM series WHERE connection_id = ? AND series_id = ?", connectionId, cursor.getString(0)));
            }
        }
        return items;
    }

    public List<ExternalPlayerModel> getExternalPlayers() {
        return query(ExternalPlayerModel.class, "SELECT * FROM external_players ORDER BY id");
    }

    public List<LiveChannelModelforsc> getReminders(long connectionId) {
        return query(LiveChannelModelforsc.class, "SELECT * FROM reminders WHERE connection_id = ? ORDER BY start_time", connectionId);
    }

    public void deleteByUid(long uid) {
        getWritableDatabase().delete("reminders", "uid = ?", new String[]{String.valueOf(uid)});
    }

    private void setFlag(String table, String flag, boolean on, String idColumn, long connectionId, String id) {
        ContentValues values = new ContentValues();
        values.put(flag, on ? 1 : 0);
        // Only updates existing rows; an id with no matching row changes nothing and raises no
        // error.
        getWritableDatabase().update(table, values, "connection_id = ? AND " + idColumn + " = ?",
                new String[]{String.valueOf(connectionId), id});
    }

    /** Inserts new rows and updates known ones, leaving their flag columns as they were. */
    private void save(String table, String idColumn, long connectionId, List<?> models, String seriesId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object model : models) {
                ContentValues values = new ContentValues();
                // Only primitive values become columns: nested objects and arrays are dropped, and
                // Gson leaves null fields out of the tree, so those are skipped too. Every
                // remaining field must name a column of the table.
                for (Map.Entry<String, JsonElement> field : gson.toJsonTree(model).getAsJsonObject().entrySet()) {
                    if (!FLAGS.contains(field.getKey()) && field.getValue().isJsonPrimitive()) {
                        // Numbers and booleans are stored in their string form; the INTEGER
                        // affinity of columns such as num turns them back into numbers.
                        values.put(field.getKey(), field.getValue().getAsString());
                    }
                }
                values.put("connection_id", connectionId);
                if (seriesId != null) {
                    values.put("series_id", seriesId);
                }
                // CONFLICT_IGNORE returns -1 when the key already exists. The row is then updated
                // with values that hold no flag column, so, for example, a movie favourited
                // earlier keeps favourite = 1 after the server list is saved again.
                if (db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                    // The model's id field must be among the values, or the update matches no row.
                    db.update(table, values, "connection_id = ? AND " + idColumn + " = ?",
                            new String[]{String.valueOf(connectionId), values.getAsString(idColumn)});
                }
            }
            // Marking success before endTransaction commits every model together; an exception on
            // any row rolls back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Each argument is turned into a string and bound to the ? placeholders in order.
     */
    private <T> List<T> query(Class<T> type, String sql, Object... args) {
        String[] selection = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            selection[i] = String.valueOf(args[i]);
        }
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, selection)) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String column = cursor.getColumnName(i);
                    if (FLAGS.contains(column)) {
                        // Flag columns become JSON booleans, where 0 is false. Other non-null
                        // values go in as strings, which Gson converts into numeric fields where
                        // the model declares them.
                        row.add(column, new JsonPrimitive(cursor.getInt(i) != 0));
                    } else if (!cursor.isNull(i)) {
                        row.add(column, new JsonPrimitive(cursor.getString(i)));
                    }
                }
                rows.add(gson.fromJson(row, type));
            }
        }
        return rows;
    }
}
