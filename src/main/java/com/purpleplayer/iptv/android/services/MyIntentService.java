/*
 * Turns an alarm broadcast into a screen launch by copying every extra of the received intent onto
 * an intent for RemainderTVActivity.
 */
package com.purpleplayer.iptv.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.purpleplayer.iptv.android.activities.RemainderTVActivity;

/**
 * Receives a reminder's alarm (a broadcast whose request code is the reminder's uid) and tunes
 * the player to the reminded channel given in its extras.
 */
public class MyIntentService extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // NEW_TASK is needed because a receiver's context is not an activity.
        context.startActivity(new Intent(context, RemainderTVActivity.class).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
