/*
 * Read-only record of one programme reminder: the connection and stream it belongs to, the channel
 * and programme names, and when the programme starts and ends.
 */
package com.purpleplayer.iptv.android.models;

import java.io.Serializable;

/** A reminder for a programme on a live channel. Times are in milliseconds. */
public class LiveChannelModelforsc implements Serializable {
    private long uid;
    /**
     * No getter exposes connection_id.
     */
    private long connection_id;
    private String stream_id;
    private String name;
    private String programme_title;
    private long start_time;
    private long end_time;

    public long getUid() {
        return uid;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getName() {
        return name;
    }

    public String getProgramme_title() {
        return programme_title;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
