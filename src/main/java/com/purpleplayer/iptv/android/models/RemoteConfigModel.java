/*
 * Read-only holder for three remote settings, the about name and two cloud recent/favourite
 * values, all kept as strings with no setters.
 */
package com.purpleplayer.iptv.android.models;

/** The app's remote configuration, kept as JSON in the preferences. */
public class RemoteConfigModel {
    private String about_name;
    private String cloud_recent_fav;
    private String cloud_recent_fav_url;

    public String getAbout_name() {
        return about_name;
    }

    public String getCloud_recent_fav() {
        return cloud_recent_fav;
    }

    public String getCloud_recent_fav_url() {
        return cloud_recent_fav_url;
    }
}
