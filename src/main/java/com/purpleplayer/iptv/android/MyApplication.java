/*
 * Keeps the single Application object in a static field so that code with no Context can reach the
 * app-wide PrefManager and the stored remote configuration.
 */
package com.purpleplayer.iptv.android;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.purpleplayer.iptv.android.models.RemoteConfigModel;

public class MyApplication extends Application {
    private static MyApplication instance;
    private PrefManager prefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getInstance and getContext return null for code that runs before the
        // application is created.
        instance = this;
        prefManager = new PrefManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }

    /** The remote configuration kept in the preferences, or null when none has been stored. */
    public static RemoteConfigModel getRemoteConfig() {
        // A missing setting gives a null string, for which Gson's fromJson returns null.
        return new Gson().fromJson(instance.prefManager.getRemoteConfig(), RemoteConfigModel.class);
    }
}
