/*
 * Reads the app's settings from the private "settings" SharedPreferences file, each with a
 * fallback when the value is unset. Players fall back to DEFAULT_PLAYER, sort modes to newest
 * first, the PIN to an empty string and the remote configuration to null.
 */
package com.purpleplayer.iptv.android;

import android.content.Context;
import android.content.SharedPreferences;

import app.notification.AppConstants;

/** The app's settings, kept in one SharedPreferences file. */
public class PrefManager {
    public static final String NAME = "settings";
    public static final String KEY_MOVIE_PLAYER = "movie_player";
    public static final String KEY_EPISODE_PLAYER = "episode_player";
    public static final String KEY_MOVIE_SORT_MODE = "movie_sort_mode";
    public static final String KEY_SERIES_SORT_MODE = "series_sort_mode";
    public static final String KEY_PARENTAL_PIN = "parental_pin";
    public static final String KEY_REMOTE_CONFIG = "remote_config";
    public static final String KEY_DASHBOARD = "dashboard";
    /** Sort modes: 1 by number, 2 newest first, 3 A to Z, 4 Z to A. */
    private static final int DEFAULT_SORT_MODE = 2;

    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getMoviePlayer() {
        // DEFAULT_PLAYER contains no ".", so PlayerLauncher opens the app's own player screen for
        // it.
        return preferences.getString(KEY_MOVIE_PLAYER, AppConstants.DEFAULT_PLAYER);
    }

    public String getEpisodePlayer() {
        return preferences.getString(KEY_EPISODE_PLAYER, AppConstants.DEFAULT_PLAYER);
    }

    public int getMovieSortMode() {
        // The value is used as sortMode - 1, an index into AppDatabase's order lists; the default
        // 2 selects newest first.
        return preferences.getInt(KEY_MOVIE_SORT_MODE, DEFAULT_SORT_MODE);
    }

    public int getSeriesSortMode() {
        return preferences.getInt(KEY_SERIES_SORT_MODE, DEFAULT_SORT_MODE);
    }

    public String getParentalPin() {
        // AppUtils.hasPin returns false for this empty default.
        return preferences.getString(KEY_PARENTAL_PIN, "");
    }

    public String getRemoteConfig() {
        // With no stored value, null reaches MyApplication.getRemoteConfig, which then returns
        // null.
        return preferences.getString(KEY_REMOTE_CONFIG, null);
    }

    /** Which dashboard the start screen shows: "purple" (the default), "nine", "fourteen" or "sixteen". */
    public String getDashboard() {
        return preferences.getString(KEY_DASHBOARD, "purple");
    }
}
