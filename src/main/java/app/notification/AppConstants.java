/*
 * Holds the player label that PrefManager returns when no player is saved.
 */
package app.notification;

public class AppConstants {
    /** The label of the app's own player, the one used when no player package is chosen. */
    public static final String DEFAULT_PLAYER = "Default Player";
}
