/*
 * Dashboard layout fourteen: the shared tiles are wired through the host DashBoardActivity, and
 * below them is a row of the connection's movies. The movies come from CatalogLoader, and choosing
 * one opens its detail fragment over the whole screen.
 */
package com.purpleplayer.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import java.util.List;

import app.request.CatalogLoader;
import app.ui.dashboard.FragmentFourteenDashboardBinding;
import app.vod.adapter.VodSeriesAdapter2;

/** Dashboard fourteen: the tiles, and a row of the connection's movies. */
public class DashboardFourteenFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentFourteenDashboardBinding binding = FragmentFourteenDashboardBinding.inflate(inflater, container, false);
        // The host must be DashBoardActivity, since the tiles and the account views are wired
        // through its methods.
        DashBoardActivity activity = (DashBoardActivity) requireActivity();
        activity.showAccount(binding.accountNameText, binding.expireDateText);
        activity.openScreens(binding.moviesLayout, binding.seriesLayout, binding.searchLayout, binding.searchIcon, binding.recentLayout, binding.reminderListIcon);
        // Without a connection only the tiles are shown, and no catalogue is loaded.
        if (DashBoardActivity.connectionInfoModel == null) {
            return binding.getRoot();
        }
        // The loading bar is passed to the loader, which owns showing and hiding it.
        CatalogLoader.load(activity, DashBoardActivity.connectionInfoModel, CatalogLoader.MOVIES, null, binding.vodSeriesLoadingBar, items -> {
            binding.noDataText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // The adapter gets the grid itself and the "dashboard" tag; selection and long-press
            // callbacks do nothing here.
            binding.vodSeriesGrid.setAdapter(new VodSeriesAdapter2(activity, items, new VodSeriesAdapter2.OnItemActionListener() {
                @Override
                public void onPositionSelected(int position) {
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
                    // The position indexes the same items list the adapter shows, and the player
                    // preference is read at the moment of the click.
                    showDetails(activity, DashBoardActivity.connectionInfoModel, items, position, MyApplication.getInstance().getPrefManager().getMoviePlayer());
                }

                @Override
                public void onItemLongPress(int position) {
                }
            }, DashBoardActivity.connectionInfoModel, null, false, "dashboard", binding.vodSeriesGrid));
        });
        return binding.getRoot();
    }

    public void showDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // Same as the other dashboards: the details replace the whole content view and are added
        // to the back stack.
        MovieSeriesDetailFragment.show(context, android.R.id.content, connection, items.get(position), player);
    }
}
