/*
 * Series catalog row for one connection: list number, name, id, icon, category and last-modified
 * text, plus the favourite and parental-control flags. Only favourite can be changed after the row
 * is loaded.
 */
package com.purpleplayer.iptv.android.models;

/** A series of a connection. Field names are the provider's JSON keys and the database columns. */
public class SeriesModel extends BaseModel {
    private long connection_id;
    private long num;
    private String name;
    private String series_id;
    private String stream_icon;
    private String category_name;
    /**
     * Raw text; nothing here parses it.
     */
    private String last_modified;
    private boolean favourite;
    private boolean parental_control;

    public long getConnection_id() {
        return connection_id;
    }

    public long getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * The only mutator, so every other field keeps the value it was loaded with.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isParental_control() {
        return parental_control;
    }
}
