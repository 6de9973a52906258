/*
 * Shows movie, series and episode cards in a grid and handles taps and long presses on them.
 * Tapping a card goes to the listener. A long press first loads the external players from the
 * database on a background task, then builds a popup of text options. The chosen option can launch
 * playback, open details, change a favourite or remove a recent entry. A favourite change writes
 * the database off the UI thread, updates the card, posts an event, and may send a cloud request.
 * That request's body is built from adapter fields that favouriteTask fills in and that the
 * request callback clears afterwards.
 */
package app.vod.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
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

import app.request.BackgroundTask;
import app.request.JsonRequestTask;
import app.notification.AppConstants;
import app.notification.AppUtils;
import app.notification.CastManager;
import app.callback.RequestCallback;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners;
import app.ui.PlayerLauncher;
import app.ui.ViewAnimator;
import app.database.AppDatabase;
import app.event.FavouriteChangedEvent;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every position binds through VodItemViewHolder. Only SeriesModel and Episodes items fill in the
 * card's text and image; any other model gets an empty card.
 */
public class VodSeriesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "VodSeriesListAdapter";

    private final int viewTypeItem = 1;
    private final int viewTypeHeader = 2;

    /**
     * Public and created once in the constructor; onCreateViewHolder uses it to inflate every
     * card.
     */
    public LayoutInflater inflater;
    private Context context;
    private List<BaseModel> items;
    private OnVodItemActionListener listener;
    private ConnectionInfoModel connectionInfo;
    /**
     * Read once when the adapter is built, so later changes to the remote config are not seen
     * here. The cloud check in favouriteTask still guards it against null.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * Holds the one popup that is currently shown; showPopupMenu dismisses it before creating the
     * next one.
     */
    private PopupWindow popupWindow;
    private View placeholderView;
    /**
     * Shared by all cards, so when focus moves, the card that had it can be scaled back down.
     */
    private View focusedView;
    /**
     * Paired with FOCUSED_SCALE; a card that loses focus returns to its natural size.
     */
    private static final float UNFOCUSED_SCALE = 1.0f;
    /**
     * These fields carry the current favourite change from favouriteTask into getRequestBody.
     * resetState clears them after the request ends.
     */
    private boolean movie = false;
    private boolean vodFavourite = false;
    private boolean seriesFavourite = false;
    /**
     * Set to "movie" or "series" by favouriteTask. While it is empty, onPostExecute skips the
     * cloud sync.
     */
    private String streamType = "";
    private String vodStreamId = "";
    /**
     * When empty, getRequestBody sends an empty series_id instead of the prefixed form.
     */
    private String seriesId = "";
    private String connectionId = "";

    /**
     * A focused card is drawn 16% larger on both axes, for example 200 px wide becomes 232 px.
     */
    private static final float FOCUSED_SCALE = 1.16f;
    /**
     * onFavouriteChanged is called only after a removal, and onRecentRemoved only after the
     * database delete has finished. Both receive the adapter position that was bound when the
     * popup opened.
     */
    public interface OnVodItemActionListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);
        void onRecentRemoved(int position);
        void onFavouriteChanged(int position);
    }

    /**
     * The list is kept by reference, not copied, so the caller's changes to it are what
     * getItemCount and binding see.
     */
    public VodSeriesListAdapter(Context context, List<BaseModel> items, OnVodItemActionListener listener, ConnectionInfoModel connectionInfoModel) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        connectionInfo = connectionInfoModel;
    }

    /**
     * Both onSuccess and onError call resetState, so every finished cloud request clears the
     * shared fields before the next favourite change. The other callbacks do nothing.
     */
    private RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called" );
            VodSeriesListAdapter.this.resetState();
        }

        @Override
        public void onJsonResponse(String jsonString) {
        }

        @Override
        public void onError(String errorMessage, int errorCode) {
            Log.e(TAG, "onError: called" );
            VodSeriesListAdapter.this.resetState();
        }

        @Override
        public void onStreamResponse(@Nullable InputStream inputStream) {

        }

        public void onComplete() {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            // Adds no headers of its own to the favourite request.
            return null;
        }


        @Override
        @SuppressLint("StaticFieldLeak")
        public RequestBody getRequestBody() {
            // The account fields come from connectionInfo and the item fields from the shared
            // state. reqtype is worked out from the flag for the item kind: a movie add sets
            // vodFavourite true, so !true is false and "add" is sent; a removal sends "del".
            // stream_id always gets the "favorite_" prefix, but series_id gets it only when
            // seriesId is not empty.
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
                    .addFormDataPart("stream_type", streamType)
                    .addFormDataPart("connectionId", connectionId)
                    .addFormDataPart("stream_id", "favorite_" + vodStreamId)
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", (movie ? !vodFavourite : !seriesFavourite) ? "del" : "add")
                    .build();
        }


    };
    @SuppressLint("StaticFieldLeak")
    private void favouriteTask(String action, BaseModel item, VodItemViewHolder holder,int position) {
        Log.e(TAG, "favouriteTask: action" + action);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                if (item instanceof VodModel) {
                    // Records a movie change, so getRequestBody takes reqtype from vodFavourite
                    // and fills stream_id from the VOD stream id.
                    movie = true;
                    VodModel vodModel = (VodModel) item;
                    vodStreamId = vodModel.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(vodModel.getConnection_id());
                    // The in-memory model is updated together with the database. This way the next
                    // popup for this card offers the opposite action without binding again.
                    if (action.equalsIgnoreCase("add")) {
                        vodFavourite =true;
                        AppDatabase.getInstance(context).setVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), true);

                        ((VodModel) item).setFavourite(true);
                    } else {
                        vodFavourite = false;
                        AppUtils.log("favo1234_eee","elseee");
                        AppDatabase.getInstance(context).setVodFavourite(vodModel.getConnection_id(), vodModel.getStream_id(), false);
                        ((VodModel) item).setFavourite(false);
                    }

                } else if (item instanceof SeriesModel) {
                    // Records a series change, so reqtype comes from seriesFavourite and series_id
                    // from the series id.
                    movie = false;
                    SeriesModel seriesModel = (SeriesModel) item;

                    streamType = "series";
                    seriesId =  seriesModel.getSeries_id();
                    connectionId = String.valueOf(seriesModel.getConnection_id());
                    if (action.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        AppDatabase.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), true);
                        ((SeriesModel) item).setFavourite(true);

                    } else {
                        seriesFavourite = false;
                        AppDatabase.getInstance(context).setSeriesFavourite(seriesModel.getConnection_id(), seriesModel.getSeries_id(), false);
                        ((SeriesModel) item).setFavourite(false);
                    }

                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The heart icon follows the requested action rather than reading the model again.
                holder.favouriteIcon.setVisibility(action.equalsIgnoreCase("add") ? View.VISIBLE : View.GONE);
                EventBus.getDefault().post(new FavouriteChangedEvent());

                // Only removals are reported, so a screen that lists favourites can drop the card
                // at that position.
                if(listener != null && action.equalsIgnoreCase("add") == false){
                    Log.e(TAG, "onPostExecute: lis not null " );
                    listener.onFavouriteChanged(position);
                }else {
                    Log.e(TAG, "onPostExecute: lis  null " );
                }
                // Cloud sync needs the remote flag set to exactly the string "true", a
                // connection, and a non-empty stream type.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav().equals("true")
                        && connectionInfo != null && !streamType.equals("")) {
                    // Runs only after the shared fields have been filled in the background step,
                    // because the request body reads them.
                    postCloudFavourite();
                }else {
                    Log.e(TAG, "favouriteTask: error" );
                }
            }
        }.execute();
    }
    @SuppressLint("StaticFieldLeak")
    private void loadExternalPlayers(View view, VodItemViewHolder holder, BaseModel item,int position) {
        new BackgroundTask<Void, Void>() {
            // Carries the database result from doInBackground to onPostExecute; it may be null if
            // the query returns null.
            public List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... params) {
                players = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                showPopupMenu(view, players, holder, item,position);
            }
        }.execute();
    }
    /**
     * Option labels are plain strings, and the click handler matches the clicked text against the
     * same string resources. A label therefore works as its own command. External player entries
     * are package names, which the handler recognises by the "." they contain.
     */
    private void showPopupMenu(View view, List<ExternalPlayerModel> players, VodItemViewHolder holder, BaseModel item,int position) {

        // Dismisses any popup already open, so two popups never stack.
        if (popupWindow != null)
            popupWindow.dismiss();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.layout_popup, null);
        final RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The final true makes the popup focusable, so it takes key and touch input away from the
        // grid while it is shown.
        popupWindow = new PopupWindow(popupView,
                (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ArrayList<String> options = new ArrayList<>();
        // A movie offers play, info and a favourite toggle, plus cast when a cast context exists.
        // A series offers info and a favourite toggle. An episode offers play, plus cast.
        if (item instanceof VodModel) {
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            // The label depends on the current favourite flag, so the same slot reads either add
            // or remove.
            options.add(((VodModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            // Remove-from-recent appears only on the universal history screen, where mediaType is
            // "universal_history".
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (item instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) item).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }
        } else if (item instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }
        // Each stored external player is added except the one set as the global player for this
        // item type, because Play already launches that one. For example, if the movie preference
        // matches one stored player's package name, only the other players are listed. Series
        // items get no player entries.
        if ((item instanceof VodModel || item instanceof SeriesInfoModel.Episodes) && players != null) {
            String globalPlayer = item instanceof VodModel ? MyApplication.getInstance().getPrefManager().getMoviePlayer() :
                    item instanceof SeriesInfoModel.Episodes ? MyApplication.getInstance().getPrefManager().getEpisodePlayer() : "";
            for (int i = 0; i < players.size(); i++) {
                ExternalPlayerModel playerModel = players.get(i);
                if (!globalPlayer.equals(playerModel.getPlayer_package_name())) {
                    options.add(playerModel.getPlayer_package_name());
                }
            }


        }
        // Close is always last; no branch handles it, so choosing it only dismisses the popup.
        options.add(context.getString(R.string.popup_close));
        recyclerView.setAdapter(new OptionsAdapter(context, options, new OptionsAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(OptionsAdapter.OptionViewHolder optionHolder, int optionPosition) {
                String option = options.get(optionPosition);
                // The configured player for movies or episodes; for a series this is an empty
                // string.
                String extPackageName = item instanceof VodModel ? MyApplication.getInstance().getPrefManager().getMoviePlayer()
                        : item instanceof SeriesInfoModel.Episodes ? MyApplication.getInstance().getPrefManager().getEpisodePlayer() : "";
                if (option.equals(context.getString(R.string.longpressed_popup_play))) {
                    // On the movie/series screen, Play launches straight away. On the history
                    // screen, a parentally locked VodModel or SeriesModel first asks for
                    // confirmation, and launches only on confirm. Episodes are never treated as
                    // locked here.
                    if (VodSeriesListAdapter.this.context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel,
                                item, extPackageName, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        boolean isLocked = false;
                        if (item instanceof VodModel) {
                            isLocked = ((VodModel) item).isParental_control();
                        } else if (item instanceof SeriesModel) {
                            isLocked = ((SeriesModel) item).isParental_control();
                        }
                        if (isLocked) {
                            ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                            item, extPackageName, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                    item, extPackageName, null, false);
                        }
                    }
                } else if (option.equals(context.getString(R.string.dialog_start_recording))) {
                    // recording is not handled from this menu
                } else if (option.equals(context.getString(R.string.ongpressed_popup_movie_info)) || option.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    // A new fragment instance is used only to call showDetails, with the whole
                    // item list and this card's position.
                    if (context instanceof MovieSeriesActivity) {
                        MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                        movieSeriesListFragment.showDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, extPackageName);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        MovieSeriesListFragment movieSeriesListFragment = new MovieSeriesListFragment();
                        movieSeriesListFragment.showDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, extPackageName);
                    }
                } else if (option.equals(context.getString(R.string.str_remove_from_favourite))) {
                    favouriteTask("remove", item, holder,position);
                } else if (option.equals(context.getString(R.string.str_add_to_favourite))) {
                    favouriteTask("add", item, holder,position);
                } else if (option.equals(AppConstants.DEFAULT_PLAYER) || option.contains(".")) {
                    if (VodSeriesListAdapter.this.context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel,
                                item, option, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel,
                                item, option, null, false);
                    }
                } else if (option.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (VodSeriesListAdapter.this.context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launchWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, item);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlayerLauncher.launchWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, item);
                    }
                } else if (option.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    // The listener hears about the removal only after the background delete
                    // finishes.
                    removeFromRecent(item, position);
                }
                // Runs for every choice, including ones that start background work; that work
                // continues after the popup closes.
                popupWindow.dismiss();
            }

        }));
        if (popupWindow != null && view != null) {
            // The offsets move the popup half the card's width right and half its height up. For a
            // 200×300 card that is (100, -150), so it opens from the card's centre.
            popupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() / 2);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                long connectionId = 0;
                String streamId = "";
                String mediaType = "";
                if (item instanceof VodModel) {
                    connectionId = ((VodModel) item).getConnection_id();
                    streamId = ((VodModel) item).getStream_id();
                    mediaType = "movie";
                } else if (item instanceof SeriesModel) {
                    connectionId = ((SeriesModel) item).getConnection_id();
                    streamId = ((SeriesModel) item).getSeries_id();
                    mediaType = "series";
                }
                AppDatabase.getInstance(context).deleteRecent(connectionId, streamId, mediaType);
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (listener != null) {
                    listener.onRecentRemoved(position);
                }
            }
        }.execute();
    }


    /**
     * Puts every shared favourite field back to its default. An empty streamType then blocks cloud
     * sync until favouriteTask sets it again.
     */
    private void resetState() {
        movie = false;
        vodFavourite = false;
        seriesFavourite = false;
        seriesId = "";
        vodStreamId = "";
        connectionId = "";
        streamType = "";
    }

    /**
     * The URL comes from the remote config. requestCallback supplies the multipart body and
     * handles the result.
     */
    private void postCloudFavourite() {
        String url = remoteConfig.getCloud_recent_fav_url();
        // Trigger a new request task
        new JsonRequestTask(context, JsonRequestTask.MODE_AUTH, url, null, requestCallback).execute();
    }

    /**
     * Width is the screen width minus the margin converted by AppUtils.dpToPx, split evenly over
     * grid columns. Height keeps a 154:231 ratio. Example: screen 1920, converted margin 100, grid
     * 6 gives 1820 / 6 = 303, and 303 * 231 / 154 = 454 with integer division. Multiplying before
     * dividing keeps the height from losing more precision.
     */
    public void resizeCard(View view, int grid, int margin) {
        int width = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(margin));
        width = width / grid;
        int height = width * 231 / 154;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }
    @Override
    public int getItemCount() {
        Log.e(TAG, "getItemCount: "+items.size());
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseModel model = items.get(position);
        if (holder instanceof VodItemViewHolder) {
            Log.e(TAG, "onBindViewHolder: called VodItemViewHolder"
            );

            String description = "";
            String title = "";
            String image ="";
            boolean isFav = false;
            boolean isLocked = false;


            final VodItemViewHolder viewHolder = (VodItemViewHolder) holder;

            if(model instanceof SeriesModel){
                Log.e(TAG, "onBindViewHolder: called SeriesModel "
                );
                SeriesModel seriesModel = (SeriesModel)model;
                title = seriesModel.getName();
                description =  seriesModel.getCategory_name();
                image =  seriesModel.getStream_icon();
                isFav =  seriesModel.isFavourite();
                isLocked = seriesModel.isParental_control();
                viewHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }else if (model instanceof SeriesInfoModel.Episodes){
                Log.e(TAG, "onBindViewHolder: called SeriesModel Episodes");
                SeriesInfoModel.Episodes episodesModel = (SeriesInfoModel.Episodes)model;
                title =  episodesModel.getTitle();
                // Built from the episode's season value, for example "Season 2".
                description = "Season "+ episodesModel.getSeason() ;
                image =  episodesModel.getMovie_image();
                viewHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }else {
                Log.e(TAG, "onBindViewHolder: called else ");
            }

            viewHolder.titleText.setText(title);
            viewHolder.descriptionText.setText(description);

            // The same cover drawable shows while loading and when loading fails.
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.cover_vod);
            requestOptions.error(R.drawable.cover_vod);
            if (isFav){
                viewHolder.favouriteIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.favouriteIcon.setVisibility(View.GONE);
            }
            if (isLocked){
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lockIcon.setVisibility(View.GONE);
            }
            Glide.with(context).load(image).apply(requestOptions).into(viewHolder.mediaImage);

            // The click keeps the position from bind time. Cards are marked not recyclable, so
            // each card's captured position and model stay tied to that card.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.log("click123_", "click123");
                    if (listener != null) {
                        listener.onItemClick(holder, model, position);
                    }
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {                 loadExternalPlayers(v, viewHolder, model, position);
                    return true;
                }
            });
            // Any focus change first shrinks the previously focused card. Only a card that gains
            // focus becomes the new focusedView and is enlarged and selected. A card that loses
            // focus is shrunk but stays stored until another card takes focus.
            viewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (focusedView != null) {
                        ViewAnimator.setScaleX(focusedView, UNFOCUSED_SCALE);
                        ViewAnimator.setScaleY(focusedView, UNFOCUSED_SCALE);
                        focusedView.setSelected(false);
                    }
                    if (hasFocus) {
                        focusedView = viewHolder.itemView;
                        ViewAnimator.setScaleX(focusedView, FOCUSED_SCALE);
                        ViewAnimator.setScaleY(focusedView, FOCUSED_SCALE);
                        focusedView.setSelected(true);
                    }
                }
            });
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cardview_vod_item, parent, false);
        resizeCard(view,MovieSeriesListFragment.columnCount,50);
        return new VodItemViewHolder(view);
    }

    /**
     * Inner, non-static class, so it uses the adapter's context for the TV check and the
     * foreground drawable.
     */
    public class VodItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView descriptionText;
        public final LinearLayout bottomLayout;
        private final ImageView mediaImage;
        private final FrameLayout frame;

        private  final ImageView favouriteIcon;
        private final ImageView lockIcon;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodItemViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.text_name);
            descriptionText = view.findViewById(R.id.text_description);
            bottomLayout = view.findViewById(R.id.linear_bottom);
            mediaImage = view.findViewById(R.id.media_image);
            frame = view.findViewById(R.id.frame_vod);
            favouriteIcon = view.findViewById(R.id.img_favourite);
            lockIcon = view.findViewById(R.id.img_lock);

            // Only on TV devices does the card frame get a foreground drawable, which shows the
            // focused or selected look.
            if (PlayerLauncher.isTvDevice(context)) {
                frame.setForeground(context.getDrawable(R.drawable.fg_vertical_media_card));
            }
            // Turns off reuse of this holder, so each card keeps the listeners and focus state
            // bound for its own position.
            setIsRecyclable(false);
        }
    }

}
