/*
 * Plain holder for a push message's flags, title, text and image, filled from JSON by Gson as
 * NotificationHelperTest does.
 */
package com.purpleplayer.iptv.android.models;

/** A push message. push and popup are "true" or "false", as the sender writes them. */
public class ModelNotifications {
    /**
     * Kept as strings, so callers compare text, not booleans.
     */
    private String push;
    private String popup;
    private String title;
    private String message;
    private String image;

    public String getPush() {
        return push;
    }

    public String getPopup() {
        return popup;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
