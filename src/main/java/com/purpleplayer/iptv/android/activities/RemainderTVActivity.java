/*
 * Works out a stream URL and a title from the intent and plays the stream in a VideoView. A
 * channel extra overrides both stream_url and name. Its URL is built by PlayerLauncher.streamUrl
 * from the connection, "live", the channel's stream id and "ts".
 */
package com.purpleplayer.iptv.android.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.LiveChannelModelforsc;

import app.ui.PlayerLauncher;

/**
 * The app's player: plays the "stream_url" extra, or the live channel in "currentPlayingChannel"
 * of the connection in "connectionInfoModel", and shows what it plays.
 */
public class RemainderTVActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        String url = getIntent().getStringExtra("stream_url");
        String name = getIntent().getStringExtra("name");
        LiveChannelModelforsc channel = (LiveChannelModelforsc) getIntent().getSerializableExtra("currentPlayingChannel");
        // Without a channel, the stream_url and name extras are used exactly as given.
        if (channel != null) {
            ConnectionInfoModel connection = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
            url = PlayerLauncher.streamUrl(connection, "live", channel.getStream_id(), "ts");
            name = channel.getName();
        }
        ((TextView) findViewById(R.id.text_title)).setText(name);
        VideoView video = findViewById(R.id.video_view);
        video.setVideoURI(Uri.parse(url));
        // start is called right after the URI is set, and VideoView begins playing once the stream
        // has been prepared.
        video.start();
    }
}
