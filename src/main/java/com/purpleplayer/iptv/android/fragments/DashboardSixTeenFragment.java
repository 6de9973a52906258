/*
 * Dashboard layout sixteen: the shared tiles are wired through the host DashBoardActivity, with
 * two rows below them. The connection's recently played items are read off the main thread and
 * split by type into a movies row and a series row. Both rows go through showRow, which hides
 * their progress views and sets the empty-state text. Choosing a card opens its detail fragment
 * over the whole screen.
 */
package com.purpleplayer.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.VodModel;

import java.util.ArrayList;
import java.util.List;

import app.database.AppDatabase;
import app.request.BackgroundTask;
import app.ui.dashboard.SixteenDashboardBinding;
import app.vod.adapter.VodSeriesListAdapter2;

/** Dashboard sixteen: the tiles, and rows of the recently played movies and series. */
public class DashboardSixTeenFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SixteenDashboardBinding binding = SixteenDashboardBinding.inflate(inflater, container, false);
        DashBoardActivity activity = (DashBoardActivity) requireActivity();
        activity.showAccount(binding.tvAccountName, binding.tvExpireDate);
        activity.openScreens(binding.llMovies, binding.llSeries, binding.llSearch, binding.ivSearch, binding.llRecent, binding.ivReminderList);
        // Without a connection only the tiles are shown, and the rows keep their layout state.
        if (DashBoardActivity.connectionInfoModel == null) {
            return binding.getRoot();
        }
        new BackgroundTask<Void, List<BaseModel>>() {
            @Override
            public List<BaseModel> doInBackground(Void... voids) {
                // Runs on a background thread; requires the static connection to still be set.
                return AppDatabase.getInstance(activity).getRecent(DashBoardActivity.connectionInfoModel.getId());
            }

            @Override
            public void onPostExecute(List<BaseModel> recent) {
                List<BaseModel> movies = new ArrayList<>();
                List<BaseModel> series = new ArrayList<>();
                // Every VodModel goes to movies and anything else goes to series, so each item
                // lands in exactly one row.
                for (BaseModel item : recent) {
                    (item instanceof VodModel ? movies : series).add(item);
                }
                // Each row has its own progress and empty-state views.
                showRow(activity, movies, binding.vodserieshg, binding.progressLoadingVodSeries, binding.txtVodNoData);
                showRow(activity, series, binding.seriesHG, binding.progressLoadingSeries, binding.txtSeriesNoData);
            }
        }.execute();
        return binding.getRoot();
    }

    private void showRow(DashBoardActivity activity, List<BaseModel> items, HorizontalGridView row, View progress, TextView noData) {
        // Called only once the data is in, so the progress view is hidden whether the row is empty
        // or not.
        progress.setVisibility(View.GONE);
        noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        row.setAdapter(new VodSeriesListAdapter2(activity, items, new VodSeriesListAdapter2.ItemActionListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position) {
                // The position indexes the items list of this row, which is the list the adapter
                // was built on.
                showDetails(activity, DashBoardActivity.connectionInfoModel, items, position, MyApplication.getInstance().getPrefManager().getMoviePlayer());
            }

            @Override
            public void onItemSelected(int position) {
            }

            @Override
            public void onFavouriteRemoved(int position) {
            }
        }, DashBoardActivity.connectionInfoModel, null, false, "", row));
    }

    public void showDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // Details replace the whole content view and are added to the back stack.
        MovieSeriesDetailFragment.show(context, android.R.id.content, connection, items.get(position), player);
    }
}
