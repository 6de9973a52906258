/*
 * Shows movie, series and episode entries as cards in a RecyclerView and handles the actions a
 * user can take on one card. A bind fills each card from its model, loads the artwork with Glide,
 * and wires click, long-press and focus handlers. A long press first reads the stored external
 * players on a background task and then opens a popup of options. Each option either starts
 * playback, opens details, toggles a favourite or removes the entry from recents. A favourite
 * change writes to the database and may then send a cloud request whose form body is built from
 * adapter fields set during that change. A filter narrows the shown list from a saved full copy.
 */
package app.vod.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.activities.MovieSeriesActivity;
import com.purpleplayer.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.purpleplayer.iptv.android.fragments.DashboardFifteenFragment;
import com.purpleplayer.iptv.android.fragments.DashboardFourteenFragment;
import com.purpleplayer.iptv.android.fragments.DashboardSixTeenFragment;
import com.purpleplayer.iptv.android.fragments.MovieSeriesDetailFragment;
import com.purpleplayer.iptv.android.fragments.MovieSeriesListFragment;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.ExternalPlayerModel;
import com.purpleplayer.iptv.android.models.RemoteConfigModel;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import app.request.JsonRequestTask;
import app.request.BackgroundTask;
import app.callback.RequestCallback;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners;
import app.ui.PlayerLauncher;
import app.ui.ViewAnimator;
import app.database.AppDatabase;
import app.event.FavouriteChangedEvent;
import app.notification.AppConstants;
import app.notification.AppUtils;
import app.notification.CastManager;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Each card is built from one layout in onCreateViewHolder, whatever the model type. Movie, series
 * and episode models differ only in which getters feed the title, subtitle, artwork and badges.
 */
public class VodSeriesAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Scale for a card that does not have focus. Focus handling puts the previously focused card
     * back to this value.
     */
    private static final float NORMAL_SCALE = 1.0f;
    /**
     * Scale for the focused card: 10% larger than normal, so a 200 px wide card grows to 220 px.
     */
    private static final float FOCUSED_SCALE = 1.1f;
    /**
     * Sort key read by the comparator in sortItems: 1 by number, 2 newest first by date, 3 by name
     * ascending, 4 by name descending. sortItems overwrites it from the stored movie or series
     * preference before sorting.
     */
    public int sortMode = 2;

    /**
     * Callbacks to the screen hosting the list. onItemClick fires on a tap, and onPositionSelected
     * fires only after a favourite is removed. onItemLongPress is not called anywhere in this
     * adapter, because long presses are handled here.
     */
    public interface OnItemActionListener {
        void onPositionSelected(int position);

        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);

        void onItemLongPress(int position);
    }
    /**
     * Title of the card that last gained focus. It is kept across all holders so the next focus
     * change can switch its marquee off.
     */
    public TextView focusedTitle = null;
    private static final String TAG = "VodSeriesListAdapter";

    private final int viewTypeVod = 1;
    private final int viewTypeSeries = 2;
    public LayoutInflater inflater;
    public boolean gridMode = false;
    public View gridRoot;
    private Context context;
    /**
     * items is the list being shown, and it is the same list object the caller passed in, so
     * filter and removeFromRecent change the caller's list too. allItems is a separate copy that
     * filter rebuilds from.
     */
    private List<BaseModel> items, allItems;

    private OnItemActionListener listener;
    private Drawable placeholder;
    private PopupWindow popupWindow;


    /**
     * Used for the cloud favourite form fields and put into the intent that reopens the history
     * screen once it is empty.
     */
    private ConnectionInfoModel connectionInfo;
    /**
     * Read once when the adapter is created, so later changes to the remote config do not reach
     * this adapter.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    private String sourceTag = "";
    /**
     * These fields are written by toggleFavourite's background step and read afterwards by
     * cloudCallback.getRequestBody. They carry one favourite change over to the cloud request, and
     * resetState clears them once that request ends.
     */
    private boolean isVodItem = false;
    private boolean isVodFavourite = false;
    private boolean isSeriesFavourite = false;
    private String streamId = "", seriesId = "", connectionId = "", streamType = "";
    /**
     * anchorView holds the card that currently has focus, so the next focus change can shrink it
     * again.
     */
    private View anchorView, headerView;

    private boolean isFirstBind = true;

    /**
     * The items list is kept by reference and also copied into allItems. gridRoot must stay
     * attached, because every new card is sized from its width and height.
     */
    public VodSeriesAdapter2(Context context, List<BaseModel> items, OnItemActionListener listener, ConnectionInfoModel connectionInfo, Drawable placeholder, boolean gridMode, String source, View gridRoot) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>(items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.placeholder = placeholder;
        this.gridMode = gridMode;
        this.sourceTag = source;
        this.gridRoot = gridRoot;
    }

    /**
     * Gives the card a width of one share of gridRoot's width, after the gap, split into numItems
     * + 1 shares. The card height is set to gridRoot's full measured height. For example, with a
     * width of 1920 px and a 10 dp gap that converts to 20 px, the width is (1920 - 20) / 8 = 237
     * px. If gridRoot has not been laid out yet, both sizes come out as 0.
     */
    public void setItemWidth(View v, int numItems, int dpBetweenItems) {
        int parentWidth = gridRoot.getWidth();
        int itemWidth = (parentWidth - AppUtils.dpToPx(dpBetweenItems)) / (numItems + 1);
        v.getLayoutParams().width = itemWidth;
        v.getLayoutParams().height = gridRoot.getMeasuredHeight();
    }

    /**
     * Replaces both the shown list and the filter source. The new list is kept by reference and
     * copied for allItems.
     */
    public void setItems(List<BaseModel> newItems) {
        items = newItems;
        allItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids move with the items whenever the list is filtered or
        // an entry is removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type. RecyclerView therefore never hands a holder
        // built for one position to another position. onCreateViewHolder ignores the value and
        // always inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // position is the adapter position at bind time. The click and popup handlers below keep
        // using this value even if the list changes later.
        final BaseModel model = items.get(position);

        if (holder instanceof ItemViewHolder) {

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            String title = "", description = "", icon = "";
            boolean isFav = false, isParentalControl = false;
            // Movies and series use FIT_XY, so the poster fills the card and may be stretched. The
            // bottom overlay stays hidden for them.
            if (model instanceof VodModel) {
                itemHolder.getBottomOverlay().setVisibility(View.GONE);
                VodModel vod = (VodModel) model;
                title = vod.getName();
                description = vod.getCategory_name();
                icon = vod.getStream_icon();
                isFav = vod.isFavourite();
                isParentalControl = vod.isParental_control();
                itemHolder.getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (model instanceof SeriesModel) {
                itemHolder.getBottomOverlay().setVisibility(View.GONE);
                SeriesModel series = (SeriesModel) model;
                title = series.getName();
                description = series.getCategory_name();
                icon = series.getStream_icon();
                isFav = series.isFavourite();
                isParentalControl = series.isParental_control();
                itemHolder.getMediaImage().setScaleType(ImageView.ScaleType.FIT_XY);
            } else if (model instanceof SeriesInfoModel.Episodes) {
                // Episodes show the bottom overlay and use CENTER_CROP, which fills the card by
                // cropping instead of stretching. The watched frame is shown only when the episode
                // is marked as watched.
                itemHolder.getBottomOverlay().setVisibility(View.VISIBLE);
                SeriesInfoModel.Episodes episodes = (SeriesInfoModel.Episodes) model;
                title = episodes.getTitle();
                // Episodes have no category, so the subtitle is built from the season. For
                // example, season 3 gives "Season 3".
                description = "Season " + episodes.getSeason();
                icon = episodes.getMovie_image();
                itemHolder.getMediaImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemHolder.getWatchedFrame().setVisibility(episodes.isWatched() ? View.VISIBLE : View.GONE);
            }

            itemHolder.titleView.setText(title);
            itemHolder.descriptionView.setText(description);

            // Episodes never set isFav or isParentalControl, so both the favourite and the lock
            // badge are hidden for them.
            ImageView imgFav = itemHolder.getFavouriteIcon();

            if (isFav) {
                imgFav.setVisibility(View.VISIBLE);
            } else {
                imgFav.setVisibility(View.GONE);
            }

            if (isParentalControl) {
                itemHolder.getLockIcon().setVisibility(View.VISIBLE);
            } else {
                itemHolder.getLockIcon().setVisibility(View.GONE);
            }

            // Clears the old image first, so a card never shows earlier artwork while Glide loads
            // the new one.
            itemHolder.getMediaImage().setImageDrawable(null);

            Drawable drawable = null;
            ImageView imageView = null;

            // For a Seasons model none of the branches above ran, so icon is still an empty string
            // and the local cover drawable is shown. For an Episodes model with a non-empty image,
            // the series cover URL held by MovieSeriesDetailFragment is loaded instead of the
            // episode's own image. When that URL is null or empty, the local cover is loaded.
            if (model instanceof SeriesInfoModel.Episodes || model instanceof SeriesInfoModel.Seasons) {

                if (icon != null && icon.isEmpty()) {
                    // Both SDK branches resolve the same cover_vod drawable. Older versions go
                    // through ResourcesCompat with no theme, and newer ones go through
                    // ContextCompat.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null);
                        imageView = itemHolder.getMediaImage();
                    } else {
                        drawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                        imageView = itemHolder.getMediaImage();
                    }
                    imageView.setImageDrawable(drawable);
                } else {
                    // Load image asynchronously
                    if (MovieSeriesDetailFragment.seriesCoverUrl != null && !MovieSeriesDetailFragment.seriesCoverUrl.isEmpty()) {
                        // RoundedCornersTransformation(20, 0, ALL) rounds all four corners with a
                        // radius of 20 and no margin. cover_vod is used as the placeholder while
                        // loading and as the fallback on error.
                        Glide.with(context).load(MovieSeriesDetailFragment.seriesCoverUrl).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(itemHolder.getMediaImage());
                    } else {
                        Glide.with(context).load(R.drawable.cover_vod).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(itemHolder.getMediaImage());
                    }

                    // Dims this artwork to 80% opacity. Holders are never recycled, so the alpha
                    // stays with this card only.
                    itemHolder.getMediaImage().setAlpha(0.8f);
                }
            } else if (icon != null && icon.isEmpty()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null);
                    imageView = itemHolder.getMediaImage();
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                    imageView = itemHolder.getMediaImage();
                }
                imageView.setImageDrawable(drawable);
            } else {
                if (icon == null) {
                    Glide.with(context).load(R.drawable.cover_vod).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(itemHolder.getMediaImage());
                } else {
                    Glide.with(context).load(icon).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(itemHolder.getMediaImage());
                }
            }

            // The tap is passed to the listener together with the bound model and its bind-time
            // position. If no listener is set, the tap does nothing.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.log("click123_", "click123");
                    if (listener != null) {
                        listener.onItemClick(holder, model, position);
                    }
                }
            });

            // Returning true consumes the long press, so the tap listener does not also fire. The
            // popup opens only after the external players have been read on a background task.
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    loadExternalPlayers(v, itemHolder, model, position);
                    return true;
                }
            });

            // The previous focused card and title are reset on every focus event, including focus
            // loss. Because the fields are shared, only one card is ever enlarged and scrolling
            // its title at a time.
            itemHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusedTitle != null) {
                        focusedTitle.setSelected(false); // Unselect previous
                    }

                    if (anchorView != null) {
                        ViewAnimator.setScaleX(anchorView, NORMAL_SCALE);
                        ViewAnimator.setScaleY(anchorView, NORMAL_SCALE);
                        anchorView.setSelected(false);
                    }

                    if (hasFocus) {
                        focusedTitle = itemHolder.titleView;
                        // A TextView's marquee scrolls only while it is selected, so selecting the
                        // title starts the scrolling.
                        focusedTitle.setSelected(true); // Marquee ON
                        anchorView = itemHolder.itemView;
                        ViewAnimator.setScaleX(anchorView, FOCUSED_SCALE);
                        ViewAnimator.setScaleY(anchorView, FOCUSED_SCALE);
                        anchorView.setSelected(true);
                    }
                }
            });


            // imageView is non-null only when the empty-icon path picked the local drawable. That
            // drawable is applied again for movies and series, while episode and season cards keep
            // what their own branch set.
            if (imageView != null && !(model instanceof SeriesInfoModel.Episodes || model instanceof SeriesInfoModel.Seasons)) {
                imageView.setImageDrawable(drawable);
            }

            // Only the first bind of position 0 clears this flag. Nothing else reads it.
            if (isFirstBind && position == 0) {

                isFirstBind = false;
            }
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate and return view holders
        View view = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);
        // Sizes every card with 7 items and a 10 dp gap, so each card takes one eighth of
        // gridRoot's width after the gap.
        setItemWidth(view, 7, 10);
        return new ItemViewHolder(view);
    }

    /**
     * Favourite Toggle Task
     **/

    @SuppressLint("StaticFieldLeak")
    private void toggleFavourite(String action, BaseModel model, ItemViewHolder holder, int position) {
        // The action string is compared without regard to case. "add" marks the model as a
        // favourite, and any other value removes it. The database write happens off the main
        // thread. The card badge, the listener call and the event post happen in onPostExecute, on
        // the thread that task delivers results to.
        Log.e(TAG, "favouriteTask: action" + action);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // Queries

                if (model instanceof VodModel) {
                    // For movies, the identifiers and the new favourite state are copied into
                    // adapter fields, because the cloud form body is built from these fields
                    // later. The database row and the in-memory model are both updated, so a later
                    // bind shows the same state.
                    isVodItem = true;
                    VodModel vodModel = (VodModel) model;
                    streamId = vodModel.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        isVodFavourite = true;
                        AppDatabase.getInstance(context).setVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);
                        vodModel.setFavourite(true);
                    } else {
                        isVodFavourite = false;
                        AppUtils.log("favo1234_eee", "elseee");

                        AppDatabase.getInstance(context).setVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        vodModel.setFavourite(false);
                    }
                } else if (model instanceof SeriesModel) {
                    // For series, seriesId is filled and isSeriesFavourite holds the new state.
                    // streamId is not written here and keeps whatever value it already had. Models
                    // of other types leave every field unchanged.
                    isVodItem = false;
                    SeriesModel seriesModel = (SeriesModel) model;
                    streamType = "series";
                    seriesId = seriesModel.getSeries_id();
                    connectionId = String.valueOf(seriesModel.getConnection_id());

                    if (action.equalsIgnoreCase("add")) {
                        isSeriesFavourite = true;
                        AppDatabase.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), true);
                        seriesModel.setFavourite(true);
                    } else {
                        isSeriesFavourite = false;
                        AppDatabase.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), false);
                        seriesModel.setFavourite(false);
                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void res) {
                super.onPostExecute(res);

                // The favourite badge is updated on the holder passed in, without rebinding the
                // whole list.
                if (action.equalsIgnoreCase("add")) {
                    holder.getFavouriteIcon().setVisibility(View.VISIBLE);
                } else {
                    holder.getFavouriteIcon().setVisibility(View.GONE);
                }

                // The listener is told the position only when a favourite was removed. This lets a
                // favourites screen react to the change, and additions are not reported.
                if (listener != null && !action.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onPositionSelected(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted for both add and remove, so other screens that subscribe to this event
                // can refresh their favourites.
                EventBus.getDefault().post(new FavouriteChangedEvent());
                // Syncs with the cloud only when the remote config flag is the literal string
                // "true", a connection is known, and a movie or series set streamType during this
                // change.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true")
                        && connectionInfo != null && !streamType.equals("")) {
                    syncRecentFavourites();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void loadExternalPlayers(View anchorView, ItemViewHolder holder, BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            // Set by the background step and read in onPostExecute. It stays null if the
            // background step never assigns it.
            List<ExternalPlayerModel> models;

            @Override
            public Void doInBackground(Void... params) {

                models = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void res) {
                super.onPostExecute(res);

                showLongPressPopup(anchorView, models, holder, model, position);

            }
        }.execute();
    }

    /**
     * Builds the option labels for this model type and shows them in a focusable popup next to the
     * card. The chosen label is matched against the same string resources it was built from. Any
     * unmatched label that contains a dot is treated as an external player package name.
     */
    private void showLongPressPopup(View anchorView, List<ExternalPlayerModel> players, ItemViewHolder holder, BaseModel model, int position) {

        // Dismisses any popup that is already open, so only one long-press menu is shown at a
        // time.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView rv = popupView.findViewById(R.id.recycler_popup);
        rv.setLayoutManager(new LinearLayoutManager(context));

        // The last argument makes the popup focusable, so keys and D-pad focus go to its list
        // instead of the grid behind it.
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // The labels double as action keys, and the handler below compares them with string
        // equality. Adding an option therefore needs a matching comparison in the handler.
        ArrayList<String> options = new ArrayList<>();


        // Build options list
        if (model instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) model).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));

            // Cast playback is offered only once a cast context exists.
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            // "Remove from recent" appears only on the universal history screen.
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (model instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) model).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));

            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (model instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

        }
        // Adds every stored external player except the one already saved as the default for this
        // media type. For example, with the default "a.b" and players ["a.b", "c.d"], only "c.d"
        // is added. Series entries never get player options.
        if ((model instanceof VodModel || model instanceof SeriesInfoModel.Episodes) && players != null) {
            String defaultPlayer = "";

            if (model instanceof VodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
            }

            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel playerModel = players.get(i);
                if (!defaultPlayer.equals(playerModel.getPlayer_package_name())) {
                    options.add(playerModel.getPlayer_package_name());
                }
            }
        }

        // Close is always the last option. It matches none of the named actions, so choosing it
        // only reaches the dismiss at the end of the handler.
        options.add(context.getString(R.string.popup_close));

        rv.setAdapter(new OptionsAdapter(context, options, (optionHolder, optionPosition) -> {
            String action = options.get(optionPosition);


            // Looks up the player saved for movies or for episodes. Series entries keep the empty
            // string.
            String exPlayerPkg = "";
            if (model instanceof VodModel) {
                exPlayerPkg = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            } else if (model instanceof SeriesInfoModel.Episodes) {
                exPlayerPkg = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
            }


            // Handle actions based on strings
            if (action.equals(context.getString(R.string.longpressed_popup_play))) {

                // On the movie and series screen, a confirm dialog appears only when the item has
                // parental control and a PIN is set. The other two screens ask whenever the item
                // has parental control. Cancel does nothing, and confirm launches the saved
                // player.
                if (context instanceof MovieSeriesActivity) {
                    boolean isParental = false;
                    if (model instanceof VodModel) {
                        isParental = ((VodModel) model).isParental_control();
                    } else if (model instanceof SeriesModel) {
                        isParental = ((SeriesModel) model).isParental_control();
                    }
                    // The player package is copied into an effectively final local so the
                    // anonymous callback can capture it.
                    boolean pinSet = AppUtils.hasPin(((MovieSeriesActivity) context).parentalControlPin);
                    if (isParental && pinSet) {
                        String finalExPlayerPkg = exPlayerPkg;
                        ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {

                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, model, finalExPlayerPkg, null, false);
                            }
                        });
                    } else {
                        PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, model, exPlayerPkg, null, false);
                    }
                }
                if (context instanceof DashBoardActivity) {
                    boolean parental_control = false;
                    if (model instanceof VodModel) {

                        parental_control = ((VodModel) model).isParental_control();
                    } else if (model instanceof SeriesModel) {

                        parental_control = ((SeriesModel) model).isParental_control();
                    }

                    if (parental_control) {
                        String finalEx = exPlayerPkg;
                        ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {

                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, model, finalEx, null, false);
                            }
                        });
                    } else {
                        PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, model, exPlayerPkg, null, false);
                    }


                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    boolean parental_control = false;
                    if (model instanceof VodModel) {

                        parental_control = ((VodModel) model).isParental_control();
                    } else if (model instanceof SeriesModel) {

                        parental_control = ((SeriesModel) model).isParental_control();
                    }

                    if (parental_control) {
                        String finalEx = exPlayerPkg;
                        ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                            @Override
                            public void onCancel(Dialog dialog) {

                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model, finalEx, null, false);
                            }
                        });
                    } else {
                        PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model, exPlayerPkg, null, false);
                    }
                }
            } else if (action.equals(context.getString(R.string.dialog_start_recording))) {

            } else if (action.equals(context.getString(R.string.ongpressed_popup_movie_info)) || action.equals(context.getString(R.string.ongpressed_popup_series_info))) {

                // A new fragment instance is created only to call showDetails with the full shown
                // list and this position. Which dashboard fragment type is used follows the
                // dashboard's current fragment. If it is none of the three types, nothing happens.
                if (context instanceof MovieSeriesActivity) {
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, exPlayerPkg);
                } else if (context instanceof DashBoardActivity) {
                    if (((DashBoardActivity) context).currentFragment instanceof DashboardFifteenFragment) {
                        DashboardFifteenFragment fragment = new DashboardFifteenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, exPlayerPkg);
                    } else if (((DashBoardActivity) context).currentFragment instanceof DashboardFourteenFragment) {
                        DashboardFourteenFragment fragment = new DashboardFourteenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, exPlayerPkg);
                    } else if (((DashBoardActivity) context).currentFragment instanceof DashboardSixTeenFragment) {
                        DashboardSixTeenFragment fragment = new DashboardSixTeenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, exPlayerPkg);
                    }
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, exPlayerPkg);
                }
            } else if (action.equals(context.getString(R.string.str_remove_from_favourite))) {
                // Passes the model and holder, so the badge on this card updates after the change.
                toggleFavourite("remove", model, holder, position);
            } else if (action.equals(context.getString(R.string.str_add_to_favourite))) {
                toggleFavourite("add", model, holder, position);
            } else if (!action.equals(AppConstants.DEFAULT_PLAYER) && !action.contains(".")) {
                if (action.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launchWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, model);
                    } else if (context instanceof DashBoardActivity) {
                        PlayerLauncher.launchWithCast(context, DashBoardActivity.connectionInfoModel, model);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlayerLauncher.launchWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model);
                    }
                } else if (action.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeFromRecent(model, position);
                }
            } else {
                if (context instanceof MovieSeriesActivity) {
                    PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, model, action, null, false);
                } else if (context instanceof DashBoardActivity) {
                    PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, model, action, null, false);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model, action, null, false);
                }
            }
            // Every chosen option closes the popup after its action starts.
            popupWindow.dismiss();
        }));

        // showAsDropDown places the popup below the card's left edge. The offsets move it right by
        // half the card's width and up by half its height. For example, a 200 × 300 card gives x =
        // 100 and y = -150, so the popup starts at the card's centre.
        if (popupWindow != null && anchorView != null) {
            int y = -anchorView.getHeight() / 2;
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2, y);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {

                long connectionId;
                String streamId = "";
                String streamType = "";
                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();
                    streamType = "movie";

                } else if (model instanceof SeriesModel) {
                    connectionId = ((SeriesModel) model).getConnection_id();
                    streamId = ((SeriesModel) model).getSeries_id();
                    streamType = "series";
                } else {
                    connectionId = 0;
                }

                AppDatabase.getInstance(context).deleteRecent(connectionId, streamId, streamType);

                return null;
            }

            @Override
            public void onPostExecute(Void res) {
                super.onPostExecute(res);
                // items.remove(position) returns the removed model, which is then removed from
                // allItems by equality. This keeps later filter results from bringing it back.
                allItems.remove(items.remove(position));
                notifyDataSetChanged();
                // When the history list empties, the history screen is started again with the same
                // connection and media type, and the current screen is finished. The new screen
                // then shows its own empty state.
                if (items.isEmpty()) {
                    if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equalsIgnoreCase("universal_history")) {
                        Intent intent = new Intent(context, UniversalSearchHistoryLiveActivity.class);
                        intent.putExtra("connectionInfoModel", connectionInfo);
                        intent.putExtra("media_type", "universal_history");
                        context.startActivity(intent);
                        ((UniversalSearchHistoryLiveActivity) context).finish();
                    }
                }
            }
        }.execute();
    }

    /**
     * The sort mode comes from the stored preference for the type of the first element. If the
     * first element is neither a movie nor a series, the list is left as it is. Any exception from
     * the sort is swallowed, so a failed sort leaves the list in the order the sort reached.
     */
    private void sortItems(List<BaseModel> items) {
        if (items != null && !items.isEmpty()) {
            if (items.get(0) instanceof VodModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getMovieSortMode();
            } else if (items.get(0) instanceof SeriesModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortMode();
            } else {
                return;
            }
        }
        try {
            Collections.sort(items, new Comparator<BaseModel>() {

                @Override
                public int compare(final BaseModel o1, final BaseModel o2) {

                    switch (sortMode) {
                        case 1:

                            if (o1 instanceof VodModel && o2 instanceof VodModel) {

                                // The comparison subtracts the two numbers and casts the result to
                                // int, giving ascending order. For example, 5 and 12 give -7.
                                return (int) (((VodModel) o1).getNum() - ((VodModel) o2).getNum());

                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {

                                return (int) (((SeriesModel) o1).getNum() - ((SeriesModel) o2).getNum());
                            }

                            break;

                        case 2:

                            if (o1 instanceof VodModel && o2 instanceof VodModel) {
                                // Each date string is normalised and then parsed as day-month-year
                                // with time. Comparing d2 with d1 sorts newest first. If parsing
                                // fails, the trace is printed and the case falls through to return
                                // 0, so the two items count as equal.
                                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());


                                try {
                                    Date d1 = format.parse(AppUtils.normalizeDate(((VodModel) o1).getAdded()));
                                    Date d2 = format.parse(AppUtils.normalizeDate(((VodModel) o2).getAdded()));

                                    return d2.compareTo(d1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {
                                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());


                                try {
                                    // Series use their last-modified date instead of the added
                                    // date, with the same format and newest-first order.
                                    Date d1 = format.parse(AppUtils.normalizeDate(((SeriesModel) o1).getLast_modified()));
                                    Date d2 = format.parse(AppUtils.normalizeDate(((SeriesModel) o2).getLast_modified()));

                                    return d2.compareTo(d1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                        case 3:

                            if (o1 instanceof VodModel && o2 instanceof VodModel) {

                                // Sorts A to Z without regard to case.
                                return ((VodModel) o1).getName().compareToIgnoreCase(((VodModel) o2).getName());

                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {

                                return ((SeriesModel) o1).getName().compareToIgnoreCase(((SeriesModel) o2).getName());
                            }
                            break;
                        case 4:


                            if (o1 instanceof VodModel && o2 instanceof VodModel) {

                                // The operands are swapped, so names sort Z to A, still without
                                // regard to case.
                                return ((VodModel) o2).getName().compareToIgnoreCase(((VodModel) o1).getName());

                            } else if (o1 instanceof SeriesModel && o2 instanceof SeriesModel) {

                                return ((SeriesModel) o2).getName().compareToIgnoreCase(((SeriesModel) o1).getName());
                            }

                            break;
                    }

                    // Mixed model types, and any mode outside 1 to 4, count as equal.
                    return 0;
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Clears the shared favourite-change fields, so the next change starts from empty identifiers.
     */
    private void resetState() {
        this.isVodItem = false;
        this.isVodFavourite = false;
        this.isSeriesFavourite = false;
        this.seriesId = "";
        this.streamId = "";
        this.connectionId = "";
        this.streamType = "";
    }

    /**
     * Sends the favourite change to the cloud URL from the remote config as an authenticated
     * request. The outcome comes back through cloudCallback.
     */
    private void syncRecentFavourites() {
        String url = remoteConfig.getCloud_recent_fav_url();
        new JsonRequestTask(context, JsonRequestTask.MODE_AUTH, url, null, cloudCallback).execute();
    }

    /**
     * Handles the cloud request. The body is built from the shared favourite fields, and both
     * success and error reset them.
     */
    private RequestCallback cloudCallback = new RequestCallback() {
        @Override
        public void onRequestStarted() {

        }

        @Override
        public void onJsonResponse(String jsonResult) {

        }

        @Override
        public void onStreamResponse(@Nullable InputStream inputStream) {

        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();
        }

        @Override
        public void onError(String errorMessage, int errorCode) {
            Log.e(TAG, "onError: called");
            resetState();
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // The field that applies is chosen by item type: movies use isVodFavourite and series
            // use isSeriesFavourite. For example, a series just added gives "add", and a movie
            // just removed gives "del".
            String reqType = (isVodItem ? isVodFavourite : isSeriesFavourite) ? "add" : "del";

            // Sends the connection details, the stream type and the connection id. Stream and
            // series ids are prefixed with "favorite_", and series_id is sent empty when no series
            // id is set.
            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", streamType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", "favorite_" + streamId)
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", reqType)
                    .build();


        }
    };

    /**
     * Rebuilds the shown list from allItems. A non-empty text keeps only the items whose title
     * contains it, ignoring case. A null or empty text sorts the full list and shows all of it.
     * items is cleared first, and it is the same list the caller passed in.
     */
    public void filter(String text) {
        items.clear();
        if (text != null && !text.isEmpty()) {
            text = text.toLowerCase();
            for (BaseModel item : allItems) {
                String title = null;
                if (item instanceof VodModel) {
                    title = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    title = ((SeriesModel) item).getName();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    title = ((SeriesInfoModel.Episodes) item).getTitle();
                }

                // Models of other types, and models with no title, never match a search.
                if (title != null && title.toLowerCase().contains(text.toLowerCase())) {
                    items.add(item);
                }
            }

        } else {
            // The sort runs on allItems itself, so later searches also see the sorted order.
            sortItems(allItems);
            items.addAll(allItems);
        }
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     **/
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder, and the getters below return them directly.
         */
        public final TextView titleView, descriptionView;
        public final LinearLayout bottomLayout;
        private final ImageView mediaImage;
        private final View frameVod;
        private final ImageView favouriteIcon;
        private final ImageView lockIcon;
        private final FrameLayout watchedFrame;
        private final View bottomOverlay;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public ItemViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R.id.text_name);
            this.descriptionView = view.findViewById(R.id.text_description);
            this.bottomLayout = view.findViewById(R.id.linear_bottom);
            this.mediaImage = view.findViewById(R.id.media_image);
            this.frameVod = view.findViewById(R.id.frame_vod);

            this.favouriteIcon = view.findViewById(R.id.img_favourite);
            this.lockIcon = view.findViewById(R.id.img_lock);
            this.watchedFrame = view.findViewById(R.id.flwatched);

            this.bottomOverlay = view.findViewById(R.id.rl_bottomview);

            // Runs once for every card created. Holders are never recycled, so this call repeats
            // for each position that is built.
            PlayerLauncher.prepare(context);

            // Marking the holder as not recyclable, together with one view type per position,
            // means a card's visibility, alpha and scale changes are never carried over to another
            // item.
            setIsRecyclable(false);
        }

        public View getBottomOverlay() {
            return bottomOverlay;
        }

        public ImageView getMediaImage() {
            return mediaImage;
        }

        public FrameLayout getWatchedFrame() {
            return watchedFrame;
        }

        public ImageView getFavouriteIcon() {
            return favouriteIcon;
        }

        public ImageView getLockIcon() {
            return lockIcon;
        }
    }
}
