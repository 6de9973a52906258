/*
 * Holds only a fixed view type, so a list adapter can tell this placeholder row apart from real
 * items.
 */
package com.purpleplayer.iptv.android.models;

/** A row that stands for a group rather than an item; its view type says which. */
public class BaseFakeModel {
    private final int viewType;

    public BaseFakeModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
