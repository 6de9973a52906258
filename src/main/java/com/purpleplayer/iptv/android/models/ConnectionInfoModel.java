/*
 * Carries one provider account between screens: its id, display name, server address, credentials
 * and expiry text. Fields are set once in the constructor and read only through getters. Being
 * Serializable lets it travel as an Intent extra, as ScreenTest sends it under
 * connectionInfoModel.
 */
package com.purpleplayer.iptv.android.models;

import java.io.Serializable;

/** One provider account: where its server is and how to sign in. */
public class ConnectionInfoModel implements Serializable {
    private long id;
    private String friendly_name;
    private String domain_url;
    private String username;
    private String password;
    private String expiry;

    /**
     * Stores every argument exactly as given, with no checks, so null or empty strings pass
     * straight through.
     */
    public ConnectionInfoModel(long id, String friendly_name, String domain_url, String username, String password, String expiry) {
        this.id = id;
        this.friendly_name = friendly_name;
        this.domain_url = domain_url;
        this.username = username;
        this.password = password;
        this.expiry = expiry;
    }

    public long getId() {
        return id;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getExpiry() {
        return expiry;
    }
}
