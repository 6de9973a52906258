/*
 * Shows movie, series and episode cards in a grid. Each card is sized from the screen width and
 * the fragment's column count, gets its poster from Glide, and scales up while it holds focus. A
 * long press loads external players from the database on a background task, then opens a popup
 * whose options depend on the model type, on whether casting is available and on the hosting
 * activity. Choosing an option plays the item, opens details, toggles a favourite or deletes a
 * recent entry. A favourite toggle writes to the database and, when remote config enables it,
 * posts a form built from shared fields that the background task filled and the request callback
 * clears.
 */
package app.vod.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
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
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.MovieSeriesActivity;
import com.purpleplayer.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.purpleplayer.iptv.android.fragments.MovieSeriesListFragment;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.ExternalPlayerModel;
import com.purpleplayer.iptv.android.models.RemoteConfigModel;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import app.callback.RequestCallback;
import app.database.AppDatabase;
import app.ui.PlayerLauncher;
import app.ui.ViewAnimator;
import app.request.BackgroundTask;
import app.request.JsonRequestTask;
import app.notification.AppConstants;
import app.notification.AppUtils;
import app.notification.CastManager;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Cards are bound from the paged list through getItem, while the separate items list given to the
 * constructor is what the details screen and recent removal work on. A position is passed to both,
 * so the two need the same order for it to mean the same item.
 */
public class VodSeriesListAdapter3 extends PagedListAdapter<VodModel, VodSeriesListAdapter3.VodItemViewHolder> {

    /**
     * Used for inflation, resources, Glide and the database. It is also cast to the hosting
     * activity to find connection info, so play, details and cast act only when it is a
     * MovieSeriesActivity or UniversalSearchHistoryLiveActivity.
     */
    private Context context;
    private List<BaseModel> items;
    /**
     * May be null; every call through it is guarded.
     */
    private ItemListener listener;
    public ViewPropertyTransition.Animator fadeInListener;
    public RequestOptions imageOptions;
    public LayoutInflater inflater;
    /**
     * Must be non-null for the cloud sync to run, because its name, URL and credentials go into
     * the form body.
     */
    private ConnectionInfoModel connectionInfo;
    private Drawable placeholderDrawable;
    /**
     * Read once when the adapter is built; if it is null, cloud sync is skipped.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    private final int viewTypeVod = 1;
    private final int viewTypeSeries = 2;


    /**
     * onItemClick receives the holder, model and bind-time position. onItemFavouriteChanged is
     * called on the UI thread after a favourite write has finished.
     */
    public interface ItemListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel model, int position);
        void onItemFavouriteChanged(int position);
    }
    private static final float NORMAL_SCALE = 1.0f;
    /**
     * A focused card is drawn 16% larger, so a 300 px wide card appears about 348 px wide. It
     * keeps its layout size, so neighbours do not move.
     */
    private static final float FOCUS_SCALE = 1.16f;

    public VodSeriesListAdapter3(Context context, List<BaseModel> items, ItemListener listener, ConnectionInfoModel connectionInfo, Drawable placeholderDrawable) {
        // The diff callback lets the paged list work out which items changed when a new page list
        // is submitted.
        super(VodModel.DIFF_CALLBACK);
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.placeholderDrawable = placeholderDrawable;
        // Makes the view fully transparent, then animates alpha from 0 to 1 over half a second.
        fadeInListener = new ViewPropertyTransition.Animator() {
            @Override
            public void animate(View view) {
                view.setAlpha(0f);

                // fade-in animation
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                animator.setDuration(500); // 0.5 sec fade
                animator.start();
            }
        };

        // Images are cached on disk in every form but never in memory, so a rebind reloads from
        // the disk cache. dontTransform leaves scaling to the ImageView scale type set in bind.
        imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform();

        if (placeholderDrawable != null){
            Log.e(TAG, "onBindViewHolder:poster_image is not null ");
        }else {
            Log.e(TAG, "onBindViewHolder:poster_image is null ");
            Drawable place_holder_drawable = context.getResources().getDrawable(R.drawable.cover_vod);


        }

    }

    @NonNull
    @Override
    public VodItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the root view layout params of the
        // parent's type. setItemSize needs these params to be present, because it writes width and
        // height into them.
        View view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        // 50 dp is subtracted from the screen width before it is divided among the columns.
        setItemSize(view, MovieSeriesListFragment.columnCount, 50);
        return new VodItemViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item that moves gets a new id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView pools holders by view type, so a
        // holder is only reused for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull VodSeriesListAdapter3.VodItemViewHolder holder, int position) {
        // A paged list returns null for a placeholder that is not loaded yet; null matches no
        // branch below, so the card gets empty text and hidden icons.
        final BaseModel model = getItem(position);
        // These defaults apply to any unmatched model, so stale text and icons from a recycled
        // holder are cleared.
        String title = "";
        String description = "";
        boolean isFavourite = false;
        String posterUrl = "";
        boolean isParentalControl = false;

        if (holder instanceof VodSeriesListAdapter3.VodItemViewHolder){
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder");
            if (model instanceof VodModel){
                Log.e(TAG, "onBindViewHolder: called VodModel");
                VodModel vod = (VodModel) model;
                title = vod.getName();
                description = vod.getCategory_name();
                posterUrl = vod.getStream_icon();
                isFavourite = vod.isFavourite();
                isParentalControl = vod.isParental_control();
                holder.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (model instanceof SeriesModel){
                Log.e(TAG, "onBindViewHolder: called SeriesModel ");
                SeriesModel series = (SeriesModel) model;
                title = series.getName();
                description = series.getCategory_name();
                posterUrl = series.getStream_icon();
                isFavourite = series.isFavourite();
                isParentalControl = series.isParental_control();
                holder.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (model instanceof SeriesInfoModel.Episodes){
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                SeriesInfoModel.Episodes episodes = (SeriesInfoModel.Episodes) model;
                title = episodes.getTitle();
                // Builds the subtitle from the season number, e.g. season 2 gives "Season 2".
                description = "Season " + episodes.getSeason();
                posterUrl = episodes.getMovie_image();
                // Episode stills are centre-cropped, whereas movie and series posters are
                // stretched to fill with FIT_XY.
                holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean isWatched = episodes.isWatched();
                // Only episode cards touch the watched overlay; the other branches leave its
                // visibility as the layout or an earlier bind set it.
                if (isWatched){
                    holder.watchedFrame.setVisibility(View.VISIBLE);
                }else {
                    holder.watchedFrame.setVisibility(View.GONE);
                }
            }else {
                Log.e(TAG, "onBindViewHolder: called else ");
            }
            holder.titleView.setText(title);
            holder.descriptionView.setText(description);
            // Visibility is set on both paths because holders are reused and would otherwise keep
            // the last item's state.
            if (isFavourite){
                holder.favouriteIcon.setVisibility(View.VISIBLE);
            }else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }

            if (isParentalControl){
                holder.lockIcon.setVisibility(View.VISIBLE);
            }else {
                holder.lockIcon.setVisibility(View.GONE);
            }
            Log.e(TAG, "onBindViewHolder: hieght---------------"+ holder.itemView.getLayoutParams().height);
            Log.e(TAG, "onBindViewHolder: width---------------"+ holder.itemView.getLayoutParams().width);
            // No request is made for a null or empty URL, so the ImageView keeps whatever it last
            // showed.
            if (posterUrl != null && !posterUrl.isEmpty()) {
                Glide.with(context).load(posterUrl).apply(imageOptions).into(holder.posterImage);
            }
            // The click passes the position captured at bind time, not the holder's current
            // adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.log("click123_", "click123");
                    if (listener != null) {
                        listener.onItemClick(holder, model, position);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    VodSeriesListAdapter3.this.onItemLongPressed(v, holder, model, position);
                    return true;
                }
            });
            // lastFocusedTitle and focusedView are shared across all holders. Any focus change
            // first resets the previous card, and then, if this card gained focus, marks and
            // scales it, so at most one card is enlarged at a time.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Deselect previous
                    if (lastFocusedTitle != null) {
                        // Clearing selection on a TextView stops a marquee, when the layout uses
                        // that ellipsize mode.
                        lastFocusedTitle.setSelected(false);
                    }

                    // Reset previous focused view scale
                    if (focusedView != null) {
                        ViewAnimator.setScaleX(focusedView, NORMAL_SCALE);
                        ViewAnimator.setScaleY(focusedView, NORMAL_SCALE);
                        focusedView.setSelected(false);
                    }

                    // When focus is lost, the reset above has already shrunk this card, because it
                    // was the stored focusedView.
                    if (hasFocus) {
                        // Select current title
                        lastFocusedTitle = holder.titleView;
                        lastFocusedTitle.setSelected(true);

                        focusedView = holder.itemView;
                        ViewAnimator.setScaleX(focusedView, FOCUS_SCALE);
                        ViewAnimator.setScaleY(focusedView, FOCUS_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });
        }
    }

    /**
     * The external player list is read off the main thread; onPostExecute then runs on the UI
     * thread, where the popup can be shown.
     */
    @SuppressLint("StaticFieldLeak")
    private void onItemLongPressed(View v, VodSeriesListAdapter3.VodItemViewHolder holder, BaseModel model, int position) {
        // Load the external players, then show the popup
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                showPopupMenu(v, players, holder, model, position);
            }
        }.execute();
    }

    private View focusedView;
    public TextView lastFocusedTitle = null;
    private PopupWindow popupWindow;
    private View placeholderView;

    /**
     * Builds the option labels for the model, appends the external player packages and Close, then
     * shows them in a list anchored to the pressed card.
     */
    private void showPopupMenu(View anchorView, List<ExternalPlayerModel> players, VodItemViewHolder holder, BaseModel model, int position) {
        // Any popup already open is dismissed, so only one is on screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Passing true makes the popup focusable, so it receives key and D-pad input while it is
        // open.
        popupWindow = new PopupWindow(
                popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // build options
        ArrayList<String> options = new ArrayList<>();
        // For a movie the order is Play, Info, the favourite toggle, Cast (only when a cast
        // context exists), Remove from recent (only on the universal history screen), then the
        // player packages, then Close.
        if (model instanceof VodModel){
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            boolean isFavourite = ((VodModel) model).isFavourite();
            if (isFavourite){
                options.add(context.getString(R.string.str_remove_from_favourite));
            }else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }
            if (CastManager.castContext != null){
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            if (context instanceof UniversalSearchHistoryLiveActivity){
                if (((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")){
                    options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
                }
            }
        }else if (model instanceof SeriesModel){
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            boolean isFavourite = ((SeriesModel) model).isFavourite();
            if (isFavourite){
                options.add(context.getString(R.string.str_remove_from_favourite));
            }else {
                options.add(context.getString(R.string.str_add_to_favourite));
            }
            if (context instanceof UniversalSearchHistoryLiveActivity){
                if (((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")){
                    options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
                }
            }
        }else if (model instanceof SeriesInfoModel.Episodes){
            options.add(context.getString(R.string.longpressed_popup_play));
            if (CastManager.castContext != null){
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

        // The preferred player for this media type is left out of the package list, because Play
        // already launches it.
        String primaryPlayer = "";
        if (model instanceof VodModel){
            primaryPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayer();
        }else if (model instanceof SeriesInfoModel.Episodes){
            primaryPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
        }else {
            primaryPlayer = "";
        }
        // Only movies and episodes list external players; series cannot be played from this menu.
        if ((model instanceof VodModel) || (model instanceof SeriesInfoModel.Episodes)){
            if (players != null) {
                for (int i = 0; i < players.size(); i++) {
                    ExternalPlayerModel playerModel = players.get(i);
                    String playerPackage = playerModel.getPlayer_package_name();

                    // Check if player package is not equal to primary player
                    if (!primaryPlayer.equals(playerPackage)) {
                        options.add(playerPackage);
                    }
                }
            }
        }
        options.add(context.getString(R.string.popup_close));

        // The chosen option is identified by comparing its text with the resource strings in the
        // order below, so the first branch whose label matches wins.
        OptionsAdapter adapter = new OptionsAdapter(context, options, (optionHolder, index) -> {
            String selectedOption = options.get(index);
            // The preference is read again on click, so a change made while the popup is open is
            // used.
            String primaryPlayer1 = "";
            if (model instanceof VodModel){
                primaryPlayer1 = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            }else if (model instanceof SeriesInfoModel.Episodes){
                primaryPlayer1 = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
            }else {
                primaryPlayer1 = "";
            }
            if (selectedOption.equals(context.getString(R.string.longpressed_popup_play))){
                if (context instanceof MovieSeriesActivity){
                    // Play uses the preferred player with no extra argument and false as the last
                    // flag, the same call as choosing a player package except for the player
                    // value.
                    PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, model, primaryPlayer1, null, false);
                }else if (context instanceof UniversalSearchHistoryLiveActivity){
                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model, primaryPlayer1, null, false);
                }
            } else if (selectedOption.equals(context.getString(R.string.dialog_start_recording))) {
                // recording is not handled from this menu
            } else if (selectedOption.equals(context.getString(R.string.ongpressed_popup_movie_info))) {
                if (context instanceof MovieSeriesActivity){
                    // A fresh fragment is created only to call showDetails, which is passed the
                    // constructor's items list and this position.
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, primaryPlayer1);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, primaryPlayer1);
                }
            } else if (selectedOption.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                if (context instanceof MovieSeriesActivity){
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, primaryPlayer1);
                } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                    MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                    fragment.showDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, primaryPlayer1);
                }
            }else if (selectedOption.equals(context.getString(R.string.str_remove_from_favourite))) {
                updateFavourite("remove", model, holder, position);
            }else if (selectedOption.equals(context.getString(R.string.str_add_to_favourite))) {
                updateFavourite("add", model, holder, position);
            } else if (selectedOption.equals(AppConstants.DEFAULT_PLAYER)||selectedOption.contains(".")) {
                if (context instanceof MovieSeriesActivity){
                    PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, model, selectedOption, null, false);
                }else if (context instanceof UniversalSearchHistoryLiveActivity){
                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model, selectedOption, null, false);
                }
            }else if (selectedOption.equals(context.getString(R.string.longpressed_popup_play_with_cast))){
                if (context instanceof MovieSeriesActivity){
                    PlayerLauncher.launchWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, model);
                }else if (context instanceof UniversalSearchHistoryLiveActivity){
                    PlayerLauncher.launchWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, model);
                }
            }else if (selectedOption.equals(context.getString(R.string.longpressed_popup_remove_from_recent))){
                removeRecentItem(model, position);
            }

            // Runs after every choice, including Close, which matches no branch and so only
            // dismisses the popup.
            popupWindow.dismiss();
        });

        recyclerView.setAdapter(adapter);

        // showAsDropDown places the popup below the anchor's bottom-left corner; the offsets shift
        // it right by half the width and up by half the height. For a 300×450 card that is +150
        // and −225, so the popup's corner sits at the card's centre.
        if (popupWindow != null && anchorView != null) {
            int xOffset = anchorView.getWidth() / 2;
            int yOffset = -anchorView.getHeight() / 2;
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }

    }

    private static final String TAG = "VodSeriesListAdapter";

    /**
     * These fields carry one toggle's data from updateFavourite's background task to onPostExecute
     * and to cloudCallback's form body; resetFlags clears them when the request ends.
     */
    private boolean isVodItem = false, isVodFavouriteAdd = false, isSeriesFavouriteAdd = false;
    private String mediaType = "", streamId = "", seriesId = "", connectionId = "";

    @SuppressLint("StaticFieldLeak")
    private void updateFavourite(String action, BaseModel model, VodItemViewHolder holder, int position){
        Log.e(TAG, "favouriteTask: action"+action );
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (model instanceof VodModel){
                    isVodItem = true;
                    streamId = ((VodModel) model).getStream_id();
                    mediaType = "movie";
                    // Stored as text because it goes straight into the multipart form.
                    connectionId = String.valueOf(((VodModel) model).getConnection_id());
                    if (action.equalsIgnoreCase("add")){
                        isVodFavouriteAdd = true;
                        // The database row is written first, then the in-memory model flag, so a
                        // later bind of the same object shows the new state.
                        AppDatabase.getInstance(context).setVodFavourite(((VodModel) model).getConnection_id(), ((VodModel) model).getStream_id(), true);
                        ((VodModel) model).setFavourite(true);
                    }else {
                        isVodFavouriteAdd = false;
                        AppUtils.log("favo1234_eee", "elseee");
                        AppDatabase.getInstance(context).setVodFavourite(((VodModel) model).getConnection_id(), ((VodModel) model).getStream_id(), false);
                        ((VodModel) model).setFavourite(false);
                    }
                }else if (model instanceof SeriesModel){
                    isVodItem = false;
                    mediaType = "series";
                    seriesId = ((SeriesModel) model).getSeries_id();
                    connectionId = String.valueOf(((SeriesModel) model).getConnection_id());
                    if (action.equalsIgnoreCase("add")){
                        isSeriesFavouriteAdd = true;
                        AppDatabase.getInstance(context).setSeriesFavourite(((SeriesModel) model).getConnection_id(), ((SeriesModel) model).getSeries_id(), true);
                        ((SeriesModel) model).setFavourite(true);
                    }else {
                        isSeriesFavouriteAdd = false;
                        AppDatabase.getInstance(context).setSeriesFavourite(((SeriesModel) model).getConnection_id(), ((SeriesModel) model).getSeries_id(), false);
                        ((SeriesModel) model).setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The icon follows the requested action rather than reading the stored value back.
                if (action.equalsIgnoreCase("add")){
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }
                if (listener != null){
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onItemFavouriteChanged(position);
                }else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // The sync reads the shared fields that the task has filled in, and proceeds only when
                // mediaType is non-empty, which holds only for a VodModel or SeriesModel. Episodes
                // never set mediaType.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !mediaType.equals("")){
                    syncCloudRecentFav();
                }else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }

    /**
     * Deletes the recent entry matching the connection, id and type, then drops the row from the
     * items list. Episodes and other models match no branch, so the delete runs with connection 0,
     * an empty id and an empty type.
     */
    @SuppressLint("StaticFieldLeak")
    private void removeRecentItem(BaseModel model, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId = "";
                String type = "";

                if (model instanceof VodModel) {
                    connectionId = ((VodModel) model).getConnection_id();
                    streamId = ((VodModel) model).getStream_id();
                    type = "movie";
                } else if (model instanceof SeriesModel) {
                    connectionId = ((SeriesModel) model).getConnection_id();
                    streamId = ((SeriesModel) model).getSeries_id();
                    type = "series";
                }

                AppDatabase.getInstance(context).deleteRecent(connectionId, streamId, type);
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Remove from list & refresh adapter
                items.remove(position);
                notifyDataSetChanged();
            }
        }.execute();
    }



    /**
     * Returns every shared sync field to its empty state, so the next toggle does not send values
     * left over from this one.
     */
    private void resetFlags(){
        isVodItem = false;
        isVodFavouriteAdd = false;
        isSeriesFavouriteAdd = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        mediaType = "";
    }


    /**
     * Serves as both the body source and the result handler for the cloud favourite request.
     * onSuccess and onError clear the shared fields; onFailure, onStreamResponse and onFinish do
     * nothing.
     */
    private RequestCallback cloudCallback = new RequestCallback() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetFlags();
        }

        public void onFailure(String message) {

        }

        @Override
        public void onStreamResponse(@Nullable InputStream inputStream) {

        }

        public void onFinish() {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            // Returning null adds no extra headers of its own.
            return null;
        }

        @Override
        public void onError(String error, int code) {
            Log.e(TAG, "onError: called");
            resetFlags();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // The form is read from the shared fields at request time. For example, a movie with
            // stream id "123" sends stream_id "favorite_123" and an empty series_id, as long as
            // seriesId is still empty.
            return new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfo.getFriendly_name())
                    .addFormDataPart("url", connectionInfo.getDomain_url())
                    .addFormDataPart("user", connectionInfo.getUsername())
                    .addFormDataPart("pass", connectionInfo.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("fav", "true")
                    .addFormDataPart("history", "false")
                    .addFormDataPart("stream_type", mediaType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", "favorite_"+streamId)
                    .addFormDataPart("series_id", seriesId.equals("")?"":"favorite_"+seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", (isVodItem? !isVodFavouriteAdd:!isSeriesFavouriteAdd)? "del" : "add")
                    .build();

        }
    };
    /**
     * Sends the request in auth mode to the URL from remote config; the body and the handling of
     * the result come from cloudCallback.
     */
    private void syncCloudRecentFav(){
        String url = remoteConfig.getCloud_recent_fav_url();

        new JsonRequestTask(context, JsonRequestTask.MODE_AUTH, url, null, cloudCallback).execute();
    }

    /**
     * Divides the screen width less the margin evenly among the columns, then sets the height to
     * 1.5 times the width (231/154). On a 1920 px screen at density 2 with 50 dp and 6 columns:
     * (1920 − 100) / 6 = 303 wide and 303 × 231 / 154 = 454 tall, since integer division
     * truncates. A column count of 0 throws ArithmeticException.
     */
    public void setItemSize(View view, int columnCount, int margin) {
        int screenWidth = AppUtils.getScreenWidth(context) - AppUtils.dpToPx(margin);
        int itemWidth = screenWidth / columnCount;

        view.getLayoutParams().width = itemWidth;

        // aspect ratio
        int itemHeight = itemWidth * 231 / 154;
        view.getLayoutParams().height = itemHeight;
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    public class VodItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final LinearLayout bottomLayout;
        private final ImageView posterImage;
        private final FrameLayout vodFrame;
        private final ImageView favouriteIcon;
        private final ImageView lockIcon;
        private final FrameLayout watchedFrame;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodItemViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.text_name);
            this.descriptionView = view.findViewById(R.id.text_description);
            this.bottomLayout = view.findViewById(R.id.linear_bottom);
            this.posterImage = view.findViewById(R.id.media_image);
            this.vodFrame = view.findViewById(R.id.frame_vod);
            this.favouriteIcon = view.findViewById(R.id.img_favourite);
            this.lockIcon = view.findViewById(R.id.img_lock);
            this.watchedFrame = view.findViewById(R.id.flwatched);

            // Runs once for every holder the adapter creates, with the adapter's context.
            PlayerLauncher.prepare(context);
        }
    }
}
