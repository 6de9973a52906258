/*
 * Provides only showDetails, which opens the detail fragment for items[position] over the whole
 * content view.
 */
package com.purpleplayer.iptv.android.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import java.util.List;

/** Dashboard fifteen; of it, the app uses only the details opener its rows call. */
public class DashboardFifteenFragment extends Fragment {

    public void showDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // android.R.id.content replaces the whole screen; the details go on the back stack, so
        // Back returns here.
        MovieSeriesDetailFragment.show(context, android.R.id.content, connection, items.get(position), player);
    }
}
