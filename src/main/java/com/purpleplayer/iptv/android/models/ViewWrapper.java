/*
 * Lets any View act as a RecyclerView holder by handing it to the superclass unchanged; the holder
 * adds no state.
 */
package com.purpleplayer.iptv.android.models;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A view holder around a view that binds itself. */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    public ViewWrapper(V itemView) {
        super(itemView);
    }
}
