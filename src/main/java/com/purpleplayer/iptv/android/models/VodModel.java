/*
 * Movie catalog row for one connection. DIFF_CALLBACK tells list diffing how to compare two
 * snapshots: the connection and stream id decide identity, and only the name, favourite and
 * parental-control fields count as visible changes.
 */
package com.purpleplayer.iptv.android.models;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/** A movie of a connection. Field names are the provider's JSON keys and the database columns. */
public class VodModel extends BaseModel {

    public static final DiffUtil.ItemCallback<VodModel> DIFF_CALLBACK = new DiffUtil.ItemCallback<VodModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull VodModel oldItem, @NonNull VodModel newItem) {
            // Same item means same connection and same stream id; Objects.equals treats two null
            // ids as equal, so id-less rows from one connection match each other.
            return oldItem.connection_id == newItem.connection_id && Objects.equals(oldItem.stream_id, newItem.stream_id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull VodModel oldItem, @NonNull VodModel newItem) {
            // Icon, category and the other fields are not compared, so a change to them alone does
            // not rebind the row. Example: toggling favourite on an otherwise unchanged movie
            // returns false here, and the row is rebound.
            return Objects.equals(oldItem.name, newItem.name) && oldItem.favourite == newItem.favourite
                    && oldItem.parental_control == newItem.parental_control;
        }
    };

    private long connection_id;
    private long num;
    private String name;
    private String stream_id;
    private String stream_icon;
    private String category_name;
    private String added;
    private String container_extension;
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

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getAdded() {
        return added;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isParental_control() {
        return parental_control;
    }
}
