package app.notification;

import cast.CastSession;

/** Holds the cast session while one is connected. */
public class CastManager {
    /** The connected cast session, or null when none exists. */
    public static CastSession castContext;
}
