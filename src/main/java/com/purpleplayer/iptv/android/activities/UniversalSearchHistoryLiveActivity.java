/*
 * Shows a grid of the connection's movies and series. In search mode it loads both catalogues,
 * joins them and filters them by the typed text. In history mode it lists the recently played
 * items read from the database and hides the search box. Both modes fill the shared items list
 * through show, and clicks open the detail fragment through MovieSeriesListFragment.showDetails.
 */
package com.purpleplayer.iptv.android.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.fragments.MovieSeriesListFragment;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import java.util.ArrayList;
import java.util.List;

import app.database.AppDatabase;
import app.request.BackgroundTask;
import app.request.CatalogLoader;
import app.vod.adapter.VodSeriesAdapter;

/**
 * Searches the connection's movies and series by name ("media_type" "universal_search"), or lists
 * the recently played ones ("universal_history").
 */
public class UniversalSearchHistoryLiveActivity extends FragmentActivity implements VodSeriesAdapter.ItemListener {
    public ConnectionInfoModel connectionInfoModel;
    public String mediaType;
    /**
     * The list the adapter is built on; clicks and removals index into this same list.
     */
    private final List<BaseModel> items = new ArrayList<>();
    private RecyclerView grid;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_search);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        grid = findViewById(R.id.recycler_grid);
        noData = findViewById(R.id.text_no_data_found);
        // Uses the same static column count as the movies and series grid.
        grid.setLayoutManager(new GridLayoutManager(this, MovieSeriesListFragment.columnCount));
        EditText search = findViewById(R.id.edit_search);
        // Any media type other than "universal_history", including none, takes the search branch.
        if ("universal_history".equals(mediaType)) {
            search.setVisibility(View.GONE);
            new BackgroundTask<Void, List<BaseModel>>() {
                @Override
                public List<BaseModel> doInBackground(Void... voids) {
                    // The database read runs off the main thread and requires a non-null
                    // connection.
                    return AppDatabase.getInstance(UniversalSearchHistoryLiveActivity.this).getRecent(connectionInfoModel.getId());
                }

                @Override
                public void onPostExecute(List<BaseModel> recent) {
                    show(recent);
                }
            }.execute();
        } else {
            View progress = findViewById(R.id.progress);
            // Series are requested only after movies have arrived, so the two loads run one after
            // the other and both share the one progress view.
            CatalogLoader.load(this, connectionInfoModel, CatalogLoader.MOVIES, null, progress, movies ->
                    CatalogLoader.load(this, connectionInfoModel, CatalogLoader.SERIES, null, progress, series -> {
                        // Series are appended to the movies list, so a single grid and a single
                        // filter cover both.
                        movies.addAll(series);
                        show(movies);
                        // The watcher is attached only once both catalogues have loaded, so typing
                        // earlier does nothing and the adapter always exists when the filter runs.
                        search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable text) {
                                ((VodSeriesAdapter) grid.getAdapter()).filter(text.toString());
                                noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        });
                    }));
        }
    }

    /**
     * Appends rather than replaces, then builds a new adapter over the shared list each time it is
     * called.
     */
    private void show(List<BaseModel> loaded) {
        items.addAll(loaded);
        noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        grid.setAdapter(new VodSeriesAdapter(this, items, this, connectionInfoModel, null, false, ""));
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, BaseModel source, int position) {
        // A new MovieSeriesListFragment is used only for its showDetails; it is never added to a
        // screen.
        new MovieSeriesListFragment().showDetails(this, connectionInfoModel, items, position,
                MyApplication.getInstance().getPrefManager().getMoviePlayer());
    }

    @Override
    public void onFavouriteRemoved(int position) {
    }

    @Override
    public void onRecentRemoved(int position) {
        // Removes the item at the adapter position and redraws the whole grid, then updates the
        // empty-state view.
        items.remove(position);
        grid.getAdapter().notifyDataSetChanged();
        noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
