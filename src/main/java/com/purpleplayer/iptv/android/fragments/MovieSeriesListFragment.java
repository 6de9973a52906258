/*
 * Builds the movies or series grid for the host MovieSeriesActivity, reading the connection and
 * media type from that activity. The catalogue comes from CatalogLoader into the items list.
 * Movies are shown through a paged adapter built over an in-memory PagedList, and series through a
 * plain list adapter. Clicks index into items and open the detail fragment in the activity's
 * fragment_container.
 */
package com.purpleplayer.iptv.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.MovieSeriesActivity;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.VodModel;

import java.util.ArrayList;
import java.util.List;

import app.request.CatalogLoader;
import app.vod.adapter.VodSeriesListAdapter;
import app.vod.adapter.VodSeriesListAdapter3;

/** The grid of a connection's movies (paged) or series; choosing a card opens its details. */
public class MovieSeriesListFragment extends Fragment {
    /**
     * Static so the search screen and the episode grid use the same column count.
     */
    public static int columnCount = 6;
    /**
     * The list that click positions index; it is refilled on each load.
     */
    private final List<BaseModel> items = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_series_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        MovieSeriesActivity activity = (MovieSeriesActivity) requireActivity();
        ConnectionInfoModel connection = activity.connectionInfoModel;
        // Only "series" shows series, and any other value, including null, shows movies.
        boolean movies = !"series".equals(activity.mediaType);
        RecyclerView grid = view.findViewById(R.id.recycler_grid);
        View noData = view.findViewById(R.id.text_no_data_found);
        grid.setLayoutManager(new GridLayoutManager(activity, columnCount));
        // The progress view is handed to the loader, which owns showing and hiding it.
        CatalogLoader.load(activity, connection, movies ? CatalogLoader.MOVIES : CatalogLoader.SERIES, null, view.findViewById(R.id.progress), loaded -> {
            // Clearing first means a repeated callback replaces the list rather than doubling it.
            items.clear();
            items.addAll(loaded);
            noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // Read once per load, so a preference change takes effect only when the list reloads.
            String player = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            if (movies) {
                VodSeriesListAdapter3 adapter = new VodSeriesListAdapter3(activity, items, new VodSeriesListAdapter3.ItemListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position) {
                        showDetails(activity, connection, items, position, player);
                    }

                    @Override
                    public void onItemFavouriteChanged(int position) {
                    }
                }, connection, null);
                // The paged list is built from the same loaded models as items, so a click
                // position in the adapter matches an index into items.
                adapter.submitList(pagedList(activity, loaded));
                grid.setAdapter(adapter);
            } else {
                grid.setAdapter(new VodSeriesListAdapter(activity, items, new VodSeriesListAdapter.OnVodItemActionListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position) {
                        showDetails(activity, connection, items, position, player);
                    }

                    @Override
                    public void onRecentRemoved(int position) {
                    }

                    @Override
                    public void onFavouriteChanged(int position) {
                    }
                }, connection));
            }
        });
    }

    /** Opens the details of items[position] in the screen's fragment container. */
    public void showDetails(Context context, ConnectionInfoModel connection, List<BaseModel> items, int position, String player) {
        // R.id.fragment_container is MovieSeriesActivity's container, so the details replace the
        // list there and Back returns to it.
        MovieSeriesDetailFragment.show(context, R.id.fragment_container, connection, items.get(position), player);
    }

    /** The movies as a paged list, read page by page from memory. */
    private static PagedList<VodModel> pagedList(Context context, List<BaseModel> models) {
        // Every model must be a VodModel; only the movies branch calls this method.
        List<VodModel> movies = new ArrayList<>();
        for (BaseModel model : models) {
            movies.add((VodModel) model);
        }
        PositionalDataSource<VodModel> source = new PositionalDataSource<VodModel>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<VodModel> callback) {
                // computeInitialLoadPosition clamps the requested start to the list size.
                int start = computeInitialLoadPosition(params, movies.size());
                // Example: with 100 movies and the default initial hint of three pages (90), the
                // first load is subList(0, 90) with a total count of 100.
                callback.onResult(movies.subList(start, start + computeInitialLoadSize(params, start, movies.size())), start, movies.size());
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<VodModel> callback) {
                // Clamped at the end: continuing the example, loadRange(90, 30) returns
                // subList(90, 100), which is the last 10 movies.
                callback.onResult(movies.subList(params.startPosition, Math.min(movies.size(), params.startPosition + params.loadSize)));
            }
        };
        // The data is already in memory, so both fetching and notifying run on the main thread;
        // placeholders are off, so the grid grows one 30-item page at a time.
        return new PagedList.Builder<>(source, new PagedList.Config.Builder().setPageSize(30).setEnablePlaceholders(false).build())
                .setNotifyExecutor(ContextCompat.getMainExecutor(context))
                .setFetchExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
