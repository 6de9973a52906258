/*
 * Carries one player's package name; nothing in this class assigns it.
 */
package com.purpleplayer.iptv.android.models;

/** A player app that streams can be handed to. */
public class ExternalPlayerModel {
    private String player_package_name;

    public String getPlayer_package_name() {
        return player_package_name;
    }
}
