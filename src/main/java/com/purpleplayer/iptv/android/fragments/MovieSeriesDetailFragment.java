/*
 * Shows one item's details from its fragment arguments. A movie gets a title, a category, a cover
 * and a Play button. A series gets the same header plus a grid of its episodes loaded through
 * CatalogLoader, where each episode plays when chosen. Both paths go through play, which may ask
 * for the parental PIN before PlayerLauncher starts playback.
 */
package com.purpleplayer.iptv.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import app.notification.AppUtils;
import app.request.CatalogLoader;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners;
import app.ui.PlayerLauncher;
import app.vod.adapter.VodSeriesAdapter;

/** A movie's details with Play, or a series' episodes; the episode cards play when chosen. */
public class MovieSeriesDetailFragment extends Fragment {
    /** The cover of the series whose episodes are shown; episode cards without a still use it. */
    public static String seriesCoverUrl;
    /**
     * Set from the arguments in onViewCreated and used by play.
     */
    private ConnectionInfoModel connection;
    private BaseModel item;

    /** Shows the details of item over the screen's content in containerId. */
    public static void show(Context context, int containerId, ConnectionInfoModel connection, BaseModel item, String player) {
        // The inputs go into arguments rather than fields, so they survive the fragment being
        // recreated.
        Bundle arguments = new Bundle();
        arguments.putSerializable("connectionInfoModel", connection);
        arguments.putSerializable("item", item);
        arguments.putString("player", player);
        MovieSeriesDetailFragment fragment = new MovieSeriesDetailFragment();
        // The transaction replaces whatever is in containerId and is added to the back stack, so
        // Back returns to the screen it opened from.
        fragment.setArguments(arguments);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment).addToBackStack(null).commit();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_movie_series_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was not created through show.
        connection = (ConnectionInfoModel) requireArguments().getSerializable("connectionInfoModel");
        item = (BaseModel) requireArguments().getSerializable("item");
        TextView title = view.findViewById(R.id.text_title);
        TextView category = view.findViewById(R.id.text_category);
        View play = view.findViewById(R.id.btn_play);
        String cover;
        // Any item that is not a VodModel is treated as a SeriesModel and cast to it.
        if (item instanceof VodModel) {
            VodModel movie = (VodModel) item;
            title.setText(movie.getName());
            category.setText(movie.getCategory_name());
            cover = movie.getStream_icon();
            // The player chosen when the details were opened is read from the arguments at click
            // time.
            play.setOnClickListener(v -> play(item, movie.isParental_control(), requireArguments().getString("player")));
            // Gives the Play button the initial focus.
            play.requestFocus();
        } else {
            SeriesModel series = (SeriesModel) item;
            title.setText(series.getName());
            category.setText(series.getCategory_name());
            // Also stores the cover in the static seriesCoverUrl before the episodes load, so the
            // episode cards can fall back to it.
            cover = seriesCoverUrl = series.getStream_icon();
            play.setVisibility(View.GONE);
            RecyclerView episodes = view.findViewById(R.id.recycler_episodes);
            // The episodes use the same column count as the catalogue grid.
            episodes.setLayoutManager(new GridLayoutManager(requireContext(), MovieSeriesListFragment.columnCount));
            ProgressBar progress = view.findViewById(R.id.progress);
            // Passing the series id makes the loader return that series' episodes rather than the
            // series list.
            CatalogLoader.load(requireContext(), connection, CatalogLoader.SERIES, series.getSeries_id(), progress, items -> {
                // The load may finish after the user has left; without this check requireContext
                // would throw on a detached fragment.
                if (isAdded()) {
                    episodes.setAdapter(new VodSeriesAdapter(requireContext(), items, new VodSeriesAdapter.ItemListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, BaseModel episode, int position) {
                            // Episodes use the episode-player preference instead of the movie
                            // player from the arguments, and they inherit the series'
                            // parental-control flag.
                            play(episode, series.isParental_control(), MyApplication.getInstance().getPrefManager().getEpisodePlayer());
                        }

                        @Override
                        public void onFavouriteRemoved(int position) {
                        }

                        @Override
                        public void onRecentRemoved(int position) {
                        }
                    }, connection, null, true, ""));
                }
            });
        }
        // A missing or empty cover URL leaves the layout's default image in place.
        if (cover != null && !cover.isEmpty()) {
            // If the load fails, Glide shows cover_vod instead.
            Glide.with(this).load(cover).error(R.drawable.cover_vod).into((ImageView) view.findViewById(R.id.image_cover));
        }
    }

    /** Plays at once, or after the parental PIN when the item is locked and a PIN is set. */
    private void play(BaseModel playable, boolean locked, String player) {
        Context context = requireContext();
        // The PIN dialog is shown only when the item is locked and a PIN is stored; otherwise
        // playback starts at once.
        if (locked && AppUtils.hasPin(MyApplication.getInstance().getPrefManager().getParentalPin())) {
            ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    // Playback starts only on confirm; cancel does nothing.
                    PlayerLauncher.launch(context, connection, playable, player, null, false);
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
        } else {
            PlayerLauncher.launch(context, connection, playable, player, null, false);
        }
    }
}
