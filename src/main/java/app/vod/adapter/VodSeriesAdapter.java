/*
 * Shows movies, series or episodes as cards in a RecyclerView, loads their cover images with
 * Picasso and enlarges whichever card has focus. A tap goes straight to the ItemListener. A long
 * press first loads the external players from AppDatabase and then opens a popup whose actions
 * depend on the item's type. Favourite changes run in a background task that writes the database,
 * updates the card and may post a favourite sync; the task passes the details through adapter
 * fields that the request callback reads and resetState clears. filter narrows the shown list from
 * a full copy, and sortItems orders that copy by a saved sort mode.
 */
package app.vod.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.activities.DashBoardActivity;
import com.purpleplayer.iptv.android.activities.MovieSeriesActivity;
import com.purpleplayer.iptv.android.activities.UniversalSearchHistoryLiveActivity;
import com.purpleplayer.iptv.android.fragments.MovieSeriesDetailFragment;
import com.purpleplayer.iptv.android.fragments.MovieSeriesListFragment;
import com.purpleplayer.iptv.android.models.BaseModel;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;
import com.purpleplayer.iptv.android.models.ExternalPlayerModel;
import com.purpleplayer.iptv.android.models.RemoteConfigModel;
import com.purpleplayer.iptv.android.models.SeriesInfoModel;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.callback.RequestCallback;
import app.database.AppDatabase;
import app.event.FavouriteChangedEvent;
import app.notification.AppConstants;
import app.notification.AppUtils;
import app.notification.CastManager;
import app.request.BackgroundTask;
import app.request.JsonRequestTask;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners;
import app.ui.PlayerLauncher;
import app.ui.ViewAnimator;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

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

public class VodSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "VodSeriesListAdapter";
    /**
     * Scale given to the focused card and undone with NORMAL_SCALE when focus moves on; for
     * example a 200 px wide card is drawn 232 px wide.
     */
    private static final float FOCUSED_SCALE = 1.16f;
    private static final float NORMAL_SCALE = 1.0f;
    /**
     * Title of the focused card, shared by all holders so that only one title is marked selected
     * at a time.
     */
    public TextView selectedTitle;
    /**
     * When true, every card inflates the episode layout instead of the movie layout.
     */
    public boolean episodeMode;
    public LayoutInflater inflater;
    private ConnectionInfoModel connectionInfo;
    /**
     * Read once when the adapter is built; favouriteTask and the sync request use it to decide
     * whether to post favourites, where to post them and what name to send.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * The shown list is the same list object the constructor or setItems was given, so filter's
     * clear and add change the caller's list too.
     */
    private List<BaseModel> items;
    /**
     * Full copy of the items that filter searches and restores from; only the constructor and
     * setItems rebuild it.
     */
    private List<BaseModel> allItems;
    private Context context;
    private ItemListener listener;
    /**
     * isVod through streamType describe the favourite being synced: favouriteTask fills them, the
     * callback's request body reads them and resetState clears them, so they hold one sync at a
     * time and a later task overwrites them.
     */
    private boolean isVod = false;
    private boolean vodAdd = false;
    private boolean seriesAdd = false;
    private String streamType = "";
    private String streamId = "";
    private String seriesId = "";
    private String connectionId = "";
    private String userText = "";
    private Drawable placeholder;
    /**
     * Card view that currently has focus, shared by all holders so that the previous card can be
     * shrunk when another one gains focus.
     */
    private View selectedView;
    private View progressView;
    /**
     * Read by the comparator in sortItems: 1 sorts by number, 2 puts the newest first, 3 sorts
     * names A to Z and 4 sorts names Z to A. sortItems overwrites it from preferences before each
     * sort.
     */
    public int sortMode = 2;

    /**
     * The long-press popup now open; it is dismissed before a new one opens and after any option
     * is chosen.
     */
    private PopupWindow popupWindow;

    private final int layoutModeGrid = 1;
    private final int layoutModeList = 2;

    /**
     * Shows the given list as it is and keeps a separate copy for filtering; nothing is sorted
     * until filter is called with an empty key.
     */
    public VodSeriesAdapter(Context context, List<BaseModel> movieModels, ItemListener listener, ConnectionInfoModel connectionInfo, Drawable placeholder, boolean episodeMode, String userText) {
        this.context = context;
        this.items = movieModels;
        this.allItems = new ArrayList<>(items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.placeholder = placeholder;
        this.episodeMode = episodeMode;
        this.userText = userText;


    }


    /**
     * Ids are positions, so an item's id changes when filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position reports its own view type, so RecyclerView never offers a holder made for one
     * position to another; onCreateViewHolder ignores the type value.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Rebuilds the shown list from allItems. A non-empty key keeps the items whose name, or
     * episode title, contains the key ignoring case. A null or empty key sorts allItems and shows
     * all of it. For example the key "star" keeps "Lone Star" and drops any item whose name is
     * null. Models of other types never match a key.
     */
    public void filter(String key) {
        items.clear();
        if (key != null && !key.isEmpty()) {
            String text = key.toLowerCase();
            for (BaseModel item : allItems) {
                String buffer = null;
                if (item instanceof VodModel) {
                    buffer = ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    buffer = ((SeriesModel) item).getName();
                } else if (item instanceof SeriesInfoModel.Episodes) {
                    buffer = ((SeriesInfoModel.Episodes) item).getTitle();
                }
                if (buffer != null && buffer.toLowerCase().contains(text.toLowerCase())) {
                    items.add(item);
                }
            }

            notifyDataSetChanged();

        } else {
            // allItems is sorted in place, so later searches also walk the sorted order.
            sortItems(allItems);
            items.addAll(allItems);
            notifyDataSetChanged();

        }

    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Each card is sized from the screen width and the column count that the list fragment
        // holds, less 30 dp of margin.
        View itemView = inflater.inflate(episodeMode ? R.layout.cardview_episode_item : R.layout.cardview_vod_item, parent, false);
        resizeItemView(itemView, MovieSeriesListFragment.columnCount, 30);

        return new VodViewHolder(itemView);

    }


    /**
     * Gives the card an equal share of the screen width less removePixels dp, and a height 1.5
     * times that width, because 231/154 is 1.5. For example, if dpToPx(30) gives 60 on a 1080 px
     * screen, 1020 px remain; with 5 columns each card is 204 px wide and 306 px tall.
     * columnNumber must be above zero, or the division throws.
     */
    public void resizeItemView(View itemView, int columnNumber, int removePixels) {

        int deviceWidth = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(removePixels));
        int cellWidth = (deviceWidth / columnNumber);
        itemView.getLayoutParams().width = cellWidth;
        itemView.getLayoutParams().height = (cellWidth * 231 / 154);

    }


    /**
     * Replaces the shown list without sorting it and takes a fresh copy for filter.
     */
    public void setItems(List<BaseModel> list) {
        items = list;
        allItems = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Fills a card from whichever of the three model types sits at the position and attaches its
     * click, long-press and focus listeners. A model of any other type leaves the texts empty and
     * the favourite and lock icons hidden.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        BaseModel baseModel = items.get(position);
        if (holder instanceof VodViewHolder) {

            VodViewHolder myHolder = ((VodViewHolder) holder);
            String name = "", category = "", streamIcon = "";
            // Defaults apply to episodes, which have neither a favourite flag nor a parental flag,
            // so their icons stay hidden.
            boolean isFavourite = false, isParentalControl = false;

            if (baseModel instanceof VodModel) {
                // Only episodes show the bottom bar with the watched marker; movies and series
                // hide it.
                myHolder.bottomView.setVisibility(View.GONE);
                name = ((VodModel) baseModel).getName();
                category = ((VodModel) baseModel).getCategory_name();
                streamIcon = ((VodModel) baseModel).getStream_icon();
                isFavourite = ((VodModel) baseModel).isFavourite();
                isParentalControl = ((VodModel) baseModel).isParental_control();

            } else if (baseModel instanceof SeriesModel) {
                myHolder.bottomView.setVisibility(View.GONE);
                name = ((SeriesModel) baseModel).getName();
                category = ((SeriesModel) baseModel).getCategory_name();
                streamIcon = ((SeriesModel) baseModel).getStream_icon();
                isFavourite = ((SeriesModel) baseModel).isFavourite();
                isParentalControl = ((SeriesModel) baseModel).isParental_control();
                myHolder.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

            } else if (baseModel instanceof SeriesInfoModel.Episodes) {
                myHolder.bottomView.setVisibility(View.VISIBLE);
                name = ((SeriesInfoModel.Episodes) baseModel).getTitle();
                // Episodes have no category, so the description line shows their season instead.
                category = "Season " + ((SeriesInfoModel.Episodes) baseModel).getSeason();
                streamIcon = ((SeriesInfoModel.Episodes) baseModel).getMovie_image();
                myHolder.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if ((((SeriesInfoModel.Episodes) baseModel).isWatched())) {
                    myHolder.watchedFrame.setVisibility(View.VISIBLE);
                } else {
                    myHolder.watchedFrame.setVisibility(View.GONE);
                }

            }
            myHolder.nameText.setText(name);

            myHolder.descriptionText.setText(category);

            if (isFavourite) {
                myHolder.favouriteIcon.setVisibility(View.VISIBLE);
            } else {
                myHolder.favouriteIcon.setVisibility(View.GONE);
            }

            if (isParentalControl) {
                myHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                myHolder.lockIcon.setVisibility(View.GONE);
            }

            // Clearing the image first keeps an earlier image off the card while the new one
            // loads.
            myHolder.mediaImage.setImageDrawable(null);
            boolean isEpisodeOrDetail = false;
            Drawable coverDrawable = null;

            // For episodes and seasons, an empty icon shows the bundled cover at once. A null icon
            // loads the series cover that MovieSeriesDetailFragment last stored, or the bundled
            // cover if that value is null or empty. Any other value is loaded as the image
            // address, and loaded images are drawn at 80% opacity.
            if (baseModel instanceof SeriesInfoModel.Episodes || baseModel instanceof SeriesInfoModel.Seasons) {
                isEpisodeOrDetail = true;
                if ((streamIcon != null) && streamIcon.isEmpty()) {
                    // Both branches set the same bundled drawable; only the API used to get it
                    // depends on the platform version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        myHolder.mediaImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cover_vod));
                    } else {
                        myHolder.mediaImage.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null));
                    }
                } else {
                    RequestCreator rc;
                    if (streamIcon == null) {
                        // fall back to the series cover, then to the default cover
                        String coverUrl = MovieSeriesDetailFragment.seriesCoverUrl;
                        rc = (coverUrl != null && !coverUrl.isEmpty()) ? Picasso.get().load(MovieSeriesDetailFragment.seriesCoverUrl) : Picasso.get().load(R.drawable.cover_vod);
                    } else {
                        rc = Picasso.get().load(streamIcon);
                    }
                    // The bundled cover shows while the image loads and stays if the request
                    // fails.
                    rc.error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(myHolder.mediaImage);
                    myHolder.mediaImage.setAlpha(0.8f);
                }

            } else {
                // Movies and series follow the same rules without the series-cover fallback. The
                // bundled drawable is kept in coverDrawable so it can be set again at the end of
                // the bind.
                if ((streamIcon != null) && streamIcon.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        coverDrawable = ContextCompat.getDrawable(context, R.drawable.cover_vod);
                    } else {
                        coverDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null);
                    }
                    myHolder.mediaImage.setImageDrawable(coverDrawable);
                } else {
                    RequestCreator rc = (streamIcon == null) ? Picasso.get().load(R.drawable.cover_vod) : Picasso.get().load(streamIcon);
                    rc.error(R.drawable.cover_vod).placeholder(R.drawable.cover_vod).into(myHolder.mediaImage);
                }
            }

            // The listener receives the position captured at bind time, not the holder's current
            // position.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.log("click123_","click123");
                    if (listener != null) {

                        listener.onItemClick(holder, baseModel, position);
                    }
                }
            });


            // Returning true consumes the long press, so no click follows it.
            myHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    loadPlayerOptions(view, myHolder, baseModel, position);
                    return true;
                }
            });


            // Focus changes are handled across all cards. The previous card is shrunk and
            // deselected before the newly focused card and its title are enlarged and marked
            // selected. A card that only loses focus is reset and leaves no card selected.
            myHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (selectedTitle != null) {
                        selectedTitle.setSelected(false);

                    }

                    if (selectedView != null) {
                        ViewAnimator.setScaleX(selectedView, NORMAL_SCALE);
                        ViewAnimator.setScaleY(selectedView, NORMAL_SCALE);
                        selectedView.setSelected(false);


                    }

                    if (hasFocus) {
                        selectedTitle = ((VodViewHolder) holder).nameText;
                        selectedTitle.setSelected(true);
                        selectedView = myHolder.itemView;

                        ViewAnimator.setScaleX(selectedView, FOCUSED_SCALE);
                        ViewAnimator.setScaleY(selectedView, FOCUSED_SCALE);
                        selectedView.setSelected(true);
                    }

                }
            });

            // set the default cover again for movies and series without an icon
            if (coverDrawable != null && !isEpisodeOrDetail) {
                myHolder.mediaImage.setImageDrawable(coverDrawable);

            }

        }
    }


    /**
     * Adds or removes a movie or series favourite in a background task; any command other than
     * "add" removes. The model's flag and its database row change together, and then the card's
     * favourite icon follows the command. Models of other types skip the database and the sync
     * fields but still update the icon and post the event.
     */
    @SuppressLint("StaticFieldLeak")
    private void favouriteTask(String addCommand, BaseModel baseModel, VodViewHolder holder, int position) {
        Log.e(TAG, "favouriteTask: action" + addCommand);
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (baseModel instanceof VodModel) {
                    isVod = true;
                    VodModel model = ((VodModel) baseModel);
                    // These fields are read later by callback.getRequestBody, so they must be set
                    // here before onPostExecute calls syncCloudRecentFav.
                    streamId = model.getStream_id();
                    streamType = "movie";
                    connectionId = String.valueOf(model.getConnection_id());
                    if (addCommand.equalsIgnoreCase("add")) {
                        vodAdd = true;
                        AppDatabase.getInstance(context).setVodFavourite(model.getConnection_id(), model.getStream_id(), true);
                        model.setFavourite(true);
                    } else {
                        vodAdd = false;
                        AppUtils.log("favo1234_eee","elseee");

                        AppDatabase.getInstance(context).setVodFavourite(model.getConnection_id(), model.getStream_id(), false);
                        model.setFavourite(false);
                    }
                } else if (baseModel instanceof SeriesModel) {
                    isVod = false;
                    SeriesModel model = (SeriesModel) baseModel;
                    streamType = "series";
                    seriesId = model.getSeries_id();
                    connectionId = String.valueOf(model.getConnection_id());
                    if (addCommand.equalsIgnoreCase("add")) {
                        seriesAdd = true;
                        AppDatabase.getInstance(context).setSeriesFavourite(model.getConnection_id(), model.getSeries_id(), true);
                        model.setFavourite(true);
                    } else {
                        seriesAdd = false;
                        AppDatabase.getInstance(context).setSeriesFavourite(model.getConnection_id(), model.getSeries_id(), false);
                        model.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                // The icon follows the command rather than any stored result.
                if (addCommand.equalsIgnoreCase("add")) {
                    holder.favouriteIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteIcon.setVisibility(View.GONE);
                }
                // Only removals are reported, so a favourites list can drop the card at the bound
                // position.
                if (listener != null && !addCommand.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);

                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted after every add or remove, whether or not a sync follows.
                EventBus.getDefault().post(new FavouriteChangedEvent());

                // The sync runs only when the remote config flag is the text "true", a connection
                // is known and streamType has been filled. Otherwise the fields stay set until a
                // later request's callback resets them.
                if (remoteConfig != null && remoteConfig.getCloud_recent_fav() != null && remoteConfig.getCloud_recent_fav().equals("true") && connectionInfo != null && !streamType.equals("")) {
                    syncCloudRecentFav();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();

    }

    /**
     * Reads the external players from AppDatabase in the background and builds the popup only
     * after the read finishes, so the player entries are known when the options are made.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadPlayerOptions(final View view, final VodViewHolder holder, BaseModel baseModel, final int position) {
        new BackgroundTask<Void, Void>() {
            public List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                showPopupMenu(view, players, holder, baseModel, position);
            }
        }.execute();
    }

    /**
     * Handles the favourite sync request. Success and error both clear the shared fields through
     * resetState, and getRequestBody builds the form from them.
     */
    private RequestCallback callback = new RequestCallback() {

        @Override
        public void onRequestStarted() {


        }

        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();

        }

        @Override
        public void onError(String error, int errorCode) {
            Log.e(TAG, "onError: called");
            resetState();

        }

        @Override
        public void onJsonResponse(String response) {

        }

        @Override
        public void onStreamResponse(@NonNull InputStream stream) {
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {

            // A multipart form carrying the app name from remote config, the connection's name,
            // address and login, and the favourite itself. stream_id always gets the favorite_
            // prefix, even when streamId is empty. series_id is sent empty unless a series id is
            // set, so series id 42 becomes favorite_42. reqtype is add when the flag for the
            // current kind is true: a movie with vodAdd true sends add, and a series with
            // seriesAdd false sends del.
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
                    .addFormDataPart("stream_id", "favorite_" + streamId)
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", (isVod ? vodAdd : seriesAdd) ? "add" : "del")
                    .build();
        }
    };

    /**
     * Returns every sync field to its empty value once a request finishes, whether it succeeded or
     * failed.
     */
    private void resetState() {
        isVod = false;
        vodAdd = false;
        seriesAdd = false;
        seriesId = "";
        streamId = "";
        connectionId = "";
        streamType = "";
    }

    /**
     * Posts to the address from remote config with JsonRequestTask in MODE_AUTH; callback supplies
     * the body and clears the fields when the request ends.
     */
    private void syncCloudRecentFav() {
        String userURL = remoteConfig.getCloud_recent_fav_url();
        new JsonRequestTask(context, JsonRequestTask.MODE_AUTH, userURL, null, callback).execute();

    }

    /**
     * Receives taps and list changes from the cards; each position is the one captured when the
     * card was bound.
     */
    public interface ItemListener {
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel source, int position);

        void onFavouriteRemoved(int position);

        void onRecentRemoved(int position);
    }

    /**
     * Builds the long-press menu as a list of option labels, then acts on a choice by comparing
     * its label with the string resources. Movies get play, info, a favourite toggle, cast when a
     * cast context exists, and remove-from-recent on the history screen. Episodes get play and
     * cast. Series get info, a favourite toggle and remove-from-recent.
     */
    private void showPopupMenu(View view, List<ExternalPlayerModel> players, VodViewHolder holder, BaseModel baseModel, final int position) {
        // Only one popup stays open at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        View popupContentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup, null);
        RecyclerView recyclerView = popupContentView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int width = (int) context.getResources().getDimension(R.dimen.popup_dialog_width);
        // The final true makes the popup focusable, so it takes key and touch input while it is
        // shown.
        popupWindow = new PopupWindow(popupContentView, width, RecyclerView.LayoutParams.WRAP_CONTENT, true);

        final List<String> options = new ArrayList<>();
        if (baseModel instanceof VodModel) {

            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));
            options.add(((VodModel) baseModel).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
            if (context instanceof UniversalSearchHistoryLiveActivity) {
                if (((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                    options.add(context.getString(R.string.longpressed_popup_remove_from_recent));

                }
            }

        } else if (baseModel instanceof SeriesInfoModel.Episodes) {
            options.add(context.getString(R.string.longpressed_popup_play));
            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

        } else if (baseModel instanceof SeriesModel) {
            options.add(context.getString(R.string.ongpressed_popup_series_info));
            options.add(((SeriesModel) baseModel).isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite));

            if (context instanceof UniversalSearchHistoryLiveActivity) {
                if (((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history")) {
                    options.add(context.getString(R.string.longpressed_popup_remove_from_recent));

                }
            }

        }


        // Movies and episodes also list every external player by package name; the click handler
        // recognises these entries by the dot in the name.
        if (baseModel instanceof VodModel || baseModel instanceof SeriesInfoModel.Episodes) {
            if (players != null) {
                String defaultPlayerName = "";
                if (baseModel instanceof VodModel)
                    defaultPlayerName = MyApplication.getInstance().getPrefManager().getMoviePlayer();
                else if (baseModel instanceof SeriesInfoModel.Episodes  )
                    defaultPlayerName = MyApplication.getInstance().getPrefManager().getEpisodePlayer();

                for (int i = 0; i < players.size(); i++) {
                    ExternalPlayerModel epm = players.get(i);
                    // The saved default player is left out because the play option already
                    // launches it.
                    if (!defaultPlayerName.equals(epm.getPlayer_package_name())) {
                        options.add(epm.getPlayer_package_name());

                    }

                }
            }

        }
        // Close is always the last option, whatever the item's type.
        options.add(context.getString(R.string.popup_close));

        recyclerView.setAdapter(new OptionsAdapter(context, options, new OptionsAdapter.OnPopupItemClickListener() {
            @Override
            public void onItemClick(OptionsAdapter.OptionViewHolder optionHolder, int optionIndex) {
                String item = options.get(optionIndex);
                // The default player is read again at click time, so it reflects the preference
                // saved when the option is chosen; series get an empty name.
                String defaultPlayerName = baseModel instanceof VodModel
                        ? MyApplication.getInstance().getPrefManager().getMoviePlayer()
                        : baseModel instanceof SeriesInfoModel.Episodes
                        ? MyApplication.getInstance().getPrefManager().getEpisodePlayer() : "";

                if (item.equals(context.getString(R.string.longpressed_popup_play))) {
                    // On the movie screen, a parental prompt appears only if the item is locked
                    // and a pin is set. On the search and history screen, any locked item prompts.
                    // Episodes are never treated as locked here, because only movies and series
                    // are checked. Cancelling the prompt does nothing.
                    if (context instanceof MovieSeriesActivity) {

                        boolean isParental = false;

                        if (baseModel instanceof VodModel) {
                            if (((VodModel) baseModel).isParental_control()) {
                                isParental = true;
                            }
                        } else if (baseModel instanceof SeriesModel) {
                            if (((SeriesModel) baseModel).isParental_control()) {
                                isParental = true;
                            }
                        }


                        boolean hasPin = AppUtils.hasPin((((MovieSeriesActivity) context).parentalControlPin));
                        if (isParental && hasPin) {
                            ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, baseModel, defaultPlayerName, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, baseModel, defaultPlayerName, null, false);
                        }
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {


                        boolean isParental = false;

                        if (baseModel instanceof VodModel) {
                            if (((VodModel) baseModel).isParental_control()) {
                                isParental = true;
                            }
                        } else if (baseModel instanceof SeriesModel) {
                            if (((SeriesModel) baseModel).isParental_control()) {
                                isParental = true;
                            }
                        }

                        if (isParental) {
                            ConfirmDialogs.show(context, new DialogListeners.DialogCallback() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, baseModel, defaultPlayerName, null, false);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {

                                }
                            });
                        } else {
                            PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, baseModel, defaultPlayerName, null, false);
                        }
                    }


                } else if (item.equals(context.getString(R.string.dialog_start_recording))) {


                } else if (item.equals(context.getString(R.string.ongpressed_popup_movie_info)) || item.equals(context.getString(R.string.ongpressed_popup_series_info))) {
                    // A new MovieSeriesListFragment is created only to call showDetails with the
                    // shown list and this position, so the details follow the current filtered
                    // order.
                    if (context instanceof MovieSeriesActivity) {
                        MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                        fragment.showDetails(context, ((MovieSeriesActivity) context).connectionInfoModel, items, position, defaultPlayerName);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        MovieSeriesListFragment fragment = new MovieSeriesListFragment();
                        fragment.showDetails(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, items, position, defaultPlayerName);
                    }
                } else if (item.equals(context.getString(R.string.str_remove_from_favourite))) {
                    favouriteTask("remove", baseModel, holder, position);
                } else if (item.equals(context.getString(R.string.str_add_to_favourite))) {
                    favouriteTask("add", baseModel, holder, position);
                } else if (item.equals(AppConstants.DEFAULT_PLAYER) || item.contains(".")) {
                    if (context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launch(context, ((MovieSeriesActivity) context).connectionInfoModel, baseModel, item, null, false);
                    } else if (context instanceof DashBoardActivity) {
                        PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, baseModel, item, null, false);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, baseModel, item, null, false);
                    }

                } else if (item.equals(context.getString(R.string.longpressed_popup_play_with_cast))) {
                    if (context instanceof MovieSeriesActivity) {
                        PlayerLauncher.launchWithCast(context, ((MovieSeriesActivity) context).connectionInfoModel, baseModel);
                    } else if (context instanceof DashBoardActivity) {
                        PlayerLauncher.launchWithCast(context, DashBoardActivity.connectionInfoModel, baseModel);
                    } else if (context instanceof UniversalSearchHistoryLiveActivity) {
                        PlayerLauncher.launchWithCast(context, ((UniversalSearchHistoryLiveActivity) context).connectionInfoModel, baseModel);

                    }
                } else if (item.equals(context.getString(R.string.longpressed_popup_remove_from_recent))) {
                    removeFromRecent(baseModel, position);
                }
                // Every choice, including close and labels that match no branch, dismisses the
                // popup.
                popupWindow.dismiss();

            }
        }));

        // The offsets put the popup's top-left corner at the centre of the card: a card 200 px
        // wide and 300 px tall shifts it 100 px right and 150 px up from the card's bottom edge.
        if (popupWindow != null && view != null) {

            // anchor the popup at the centre of the item view
            popupWindow.showAsDropDown(view, view.getWidth() / 2, -view.getHeight() / 2);
        }

    }

    /**
     * Deletes the recent entry for a movie or a series, using the series id as the stream id for
     * series, and then tells the listener which position to remove. The popup offers this only for
     * movies and series on the history screen.
     */
    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(BaseModel baseModel, int position) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                long connectionId = 0;
                String streamId = "";
                String type = "";
                if (baseModel instanceof VodModel) {
                    connectionId = ((VodModel) baseModel).getConnection_id();
                    streamId = ((VodModel) baseModel).getStream_id();
                    type = "movie";
                } else if (baseModel instanceof SeriesModel) {
                    connectionId = ((SeriesModel) baseModel).getConnection_id();
                    streamId = ((SeriesModel) baseModel).getSeries_id();
                    type = "series";
                }

                AppDatabase.getInstance(context).deleteRecent(connectionId, streamId, type);
                return null;
            }

            @Override
            public void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                if (listener != null) {
                    listener.onRecentRemoved(position);
                }
            }
        }.execute();
    }


    /**
     * Sorts the given list in place by the saved movie or series sort mode, chosen by the type of
     * the first element. A null or empty list, or one that starts with another type, is left as it
     * is.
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
        } else {
            return;
        }

        try {
            // The comparator returns 0 for pairs of mixed types, for unknown modes and for dates
            // that fail to parse. Because Collections.sort is stable, those items keep their
            // relative order. Any exception thrown during the sort is caught and ignored, so
            // filter still shows the items.
            Collections.sort(items, new Comparator<BaseModel>() {
                public int compare(BaseModel obj1, BaseModel obj2) {
                    switch (sortMode) {
                        case 1:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // Mode 1 orders by ascending number, using the difference of the
                                // two numbers.
                                return (int) (((VodModel) obj1).getNum() - ((VodModel) obj2).getNum());

                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return (int) (((SeriesModel) obj1).getNum() - ((SeriesModel) obj2).getNum());

                            }
                            break;
                        case 2:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // Mode 2 puts the newest item first. Both dates are normalised and
                                // parsed, and comparing date2 with date1 is positive when obj2 is
                                // later, so obj2 sorts ahead.
                                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    //Dates to compare
                                    String dateText1 = AppUtils.normalizeDate(((VodModel) obj1).getAdded());
                                    String dateText2 = AppUtils.normalizeDate(((VodModel) obj2).getAdded());

                                    Date date1;
                                    Date date2;

                                    date1 = format.parse(dateText1);
                                    date2 = format.parse(dateText2);

                                    return date2.compareTo(date1);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                try {
                                    //Dates to compare
                                    String dateText1 = AppUtils.normalizeDate(((SeriesModel) obj1).getLast_modified());
                                    String dateText2 = AppUtils.normalizeDate(((SeriesModel) obj2).getLast_modified());

                                    Date date1;
                                    Date date2;

                                    date1 = format.parse(dateText1);
                                    date2 = format.parse(dateText2);

                                    return date2.compareTo(date1);

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                            
                        case 3:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                // Modes 3 and 4 compare names ignoring case; mode 4 swaps the
                                // operands to reverse the order.
                                return (((VodModel) obj1).getName().compareToIgnoreCase(((VodModel) obj2).getName()));
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return (((SeriesModel) obj1).getName().compareToIgnoreCase(((SeriesModel) obj2).getName()));
                            }
                            break;
                        case 4:
                            if (obj1 instanceof VodModel && obj2 instanceof VodModel) {
                                return (((VodModel) obj2).getName().compareToIgnoreCase(((VodModel) obj1).getName()));
                            } else if (obj1 instanceof SeriesModel && obj2 instanceof SeriesModel) {
                                return (((SeriesModel) obj2).getName().compareToIgnoreCase(((SeriesModel) obj1).getName()));
                            }
                            break;
                        default:
                    }
                    return 0;
                }
            });

        } catch (Exception e) {
        }
    }


    /**
     * Holds the views of one card; onBindViewHolder fills them and favouriteTask toggles the
     * favourite icon.
     */
    public class VodViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout watchedFrame;
        private final ImageView mediaImage;
        private final View vodFrame;
        public final TextView nameText;
        private final ImageView favouriteIcon;
        private final ImageView lockIcon;
        public final TextView descriptionText;
        public final LinearLayout bottomLayout;
        private final View bottomView;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodViewHolder(View rowView) {
            super(rowView);
            nameText = rowView.findViewById(R.id.text_name);
            descriptionText = rowView.findViewById(R.id.text_description);
            bottomLayout = rowView.findViewById(R.id.linear_bottom);
            mediaImage = rowView.findViewById(R.id.media_image);
            vodFrame = rowView.findViewById(R.id.frame_vod);
            favouriteIcon = rowView.findViewById(R.id.img_favourite);
            lockIcon = rowView.findViewById(R.id.img_lock);
            watchedFrame = rowView.findViewById(R.id.flwatched);
            bottomView = rowView.findViewById(R.id.rl_bottomview);
            // Runs once for every card created, with the adapter's context.
            PlayerLauncher.prepare(context);

            // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
            // item.
            setIsRecyclable(false);
        }

    }

}
