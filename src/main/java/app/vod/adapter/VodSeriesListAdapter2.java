/*
 * Shows movie, series and episode cards in a RecyclerView grid, sizes each card from the container
 * width, enlarges the focused card and opens an options menu on long press. The full list is kept
 * in allItems, and items holds what is shown. filterItems rebuilds items from allItems and sorts
 * with the stored preference when the query is empty. A long press reads external players from the
 * database on a background task, then builds a popup whose option labels lead to playback,
 * details, favourites, casting or removal from the recent list. A favourite change writes to the
 * database and posts a FavouriteChangedEvent; when the remote config allows it, a cloud form
 * request follows, built from fields the favourite task filled in and that resetState empties
 * after the request ends.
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
import com.bumptech.glide.RequestBuilder;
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
import com.purpleplayer.iptv.android.models.SeriesInfoModel.Episodes;
import com.purpleplayer.iptv.android.models.SeriesInfoModel.Seasons;
import com.purpleplayer.iptv.android.models.SeriesModel;
import com.purpleplayer.iptv.android.models.VodModel;

import app.callback.RequestCallback;
import app.request.BackgroundTask;
import app.request.JsonRequestTask;
import app.database.AppDatabase;
import app.event.FavouriteChangedEvent;
import app.ui.ConfirmDialogs;
import app.ui.DialogListeners.DialogCallback;
import app.ui.PlayerLauncher;
import app.ui.ViewAnimator;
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

public class VodSeriesListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by the Log.e calls in the favourite and cloud-sync code.
     */
    private static final String TAG = "VodSeriesListAdapter";

    /**
     * Scale of the focused card. At 1.16 a card 200 px wide is drawn about 232 px wide, and
     * NORMAL_SCALE puts it back to its laid-out size.
     */
    private static final float SELECTED_SCALE = 1.16f;
    private static final float NORMAL_SCALE  = 1.0f;

    private View placeholderView;
    /**
     * The one card that is currently enlarged. It is shared by every holder, so each focus change
     * can shrink the previous card before it enlarges the new one.
     */
    private View focusedView;

    /**
     * Title of the focused card. Its selected state is set on focus gain and cleared at the start
     * of every focus change.
     */
    public TextView selectedTitle = null;

    private final int typeVod = 1;
    private final int typeSeries = 2;

    /**
     * Holds at most one long-press menu. buildPopupMenu dismisses the previous one before it
     * replaces this reference.
     */
    private PopupWindow popupWindow;

    /**
     * The fields from here to pinCode are shared between the favourite task and the cloud request
     * built in cloudSyncCallback.getRequestBody(). The favourite task writes them, and resetState()
     * clears them once the request succeeds or fails.
     */
    private boolean isVodItem  = false;   // true = vod, false = series
    private boolean vodFavourite    = false;
    private boolean seriesFavourite    = false;
    private String mediaType   = "";      // "movie" | "series"
    private String streamId    = "";
    private String seriesId    = "";
    private String connectionId = "";
    /**
     * resetState clears every sync field above except this one, so pinCode keeps the value the
     * constructor gave it.
     */
    private String pinCode = "";

    /**
     * Used for the credentials in the cloud form and passed in the intent that reopens the history
     * screen. When it is null, the cloud sync is skipped.
     */
    private ConnectionInfoModel connectionInfo;

    /**
     * The list that is shown. It may be the very list object the caller passed in, so clear and
     * remove here change the caller's list too.
     */
    private List<BaseModel> items;
    private List<BaseModel> allItems;
    /**
     * Only its current width is read when a card is sized, so the container must already be
     * measured when view holders are created.
     */
    public View gridContainer;

    private Drawable defaultDrawable;
    private Context context;
    private boolean isFirstBind = true;
    /**
     * sortItems overwrites this from preferences according to the type of the first item. The
     * comparator reads it while sorting.
     */
    public int sortMode = 2; // 1-> num,2->date,3->a-z,4->z-a
    public boolean isLandscape;
    public LayoutInflater inflater;
    /**
     * Read once, when the adapter is built. Both the sync condition and the form fields use this
     * same object.
     */
    private RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
    /**
     * May be null. The click handler and the favourite-removal path both check it before calling.
     */
    private ItemActionListener listener;

    /**
     * Rebuilds items from allItems. An empty or null query sorts allItems in place and shows all
     * of it. Any other query keeps items whose name (or title, for episodes) contains the query,
     * ignoring case. For example, "ma" matches "The Matrix" because both are lower-cased first.
     * Items of any other type have no name and never match.
     */
    public void filterItems(String query) {
        // Clearing first is safe because allItems is a separate copy. The caller's list, if items
        // is that list, is emptied as well.
        items.clear();

        if (query == null || query.isEmpty())
        {
            sortItems(allItems);
            items.addAll(allItems);
        } else
        {
            String q = query.toLowerCase();
            for (BaseModel item : allItems)
            {
                String name = null;
                if (item instanceof VodModel) {
                    name =  ((VodModel) item).getName();
                } else if (item instanceof SeriesModel) {
                    name =  ((SeriesModel) item).getName();
                }else if (item instanceof SeriesInfoModel.Episodes) {
                    name =  ((SeriesInfoModel.Episodes) item).getTitle();
                }
                if (name != null && name.toLowerCase().contains(q.toLowerCase()))
                {
                    items.add(item);
                }
            }
        }

        // Any change in size or order is possible here, so the whole grid is refreshed.
        notifyDataSetChanged();
    }

    /**
     * Width is (container width − margins in px) / (columns + 1), and height keeps a 154:231
     * ratio. For example, with a 1920 px container and 10 dp converted to 20 px, usable width is
     * 1900; with 5 columns that gives 1900 / 6 = 316 px wide and 316 × 231 / 154 = 474 px tall.
     * Integer division drops any remainder.
     */
    public void resizeItemView(View itemView, int columns,int margins) {
        int parentWidth = gridContainer.getWidth();

        int usableWidth = parentWidth - AppUtils.dpToPx(margins);
        int columnWidth = usableWidth / (columns + 1);

        // Changes the view's existing layout params in place, so the view must already have
        // params, as views inflated against a parent do.
        itemView.getLayoutParams().width = columnWidth;
        itemView.getLayoutParams().height = columnWidth * 231 / 154;
    }

    /**
     * items becomes the given list object itself and allItems a fresh copy of it. Neither sorting
     * nor any earlier filter query is applied until filterItems runs again.
     */
    public void updateItems(List<BaseModel> newItems) {
        this.items = newItems;
        this.allItems = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------

    public VodSeriesListAdapter2(Context context,
                                List<BaseModel> items,
                                ItemActionListener listener,
                                ConnectionInfoModel connectionInfo,
                                Drawable defaultDrawable,
                                boolean isLandscape,
                                String pinCode,
                                View gridContainer) {
        this.context        = context;
        // The caller's list is kept by reference, not copied.
        this.items          = items;
        // allItems is a private copy of the list given here or to updateItems. Clearing items in
        // filterItems leaves it intact, so filtering always starts from the whole list.
        this.allItems = new ArrayList<>(items); // source copy for filtering
        this.listener       = listener;
        // Kept so onCreateViewHolder can inflate cards without looking up the service each time.
        this.inflater       = LayoutInflater.from(context);
        this.connectionInfo = connectionInfo;
        this.defaultDrawable = defaultDrawable;
        this.isLandscape    = isLandscape;
        // Stored only here. No other shown code in this adapter writes pinCode.
        this.pinCode          = pinCode;
        this.gridContainer  = gridContainer;
    }

    // -----------------------------------------------------------------------
    // RecyclerView overrides
    // -----------------------------------------------------------------------

    @Override public int  getItemCount()             { return items.size(); }
    /**
     * Ids equal positions, so an item's id changes when rows before it are removed or filtered
     * out.
     */
    @Override public long getItemId(int position)    { return position; }
    /**
     * Each position is reported as its own view type, so RecyclerView only reuses a holder for the
     * same position. onCreateViewHolder ignores the value.
     */
    @Override public int  getItemViewType(int position){ return position; }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BaseModel item = items.get(position);

        // Holders of other classes are left as they are.
        if (!(holder instanceof VodSeriesViewHolder)) return;

        final VodSeriesViewHolder vh = (VodSeriesViewHolder) holder;

        // --- extract common fields ---
        String  name;
        String  categoryName;
        String  iconUrl;
        boolean fav;
        boolean parentalControl;

        // Each model type fills the same five locals. Movie and series cards hide the bottom
        // strip; episode cards show it together with a season label and a watched overlay.
        if (item instanceof VodModel) {
            vh.bottomView.setVisibility(View.GONE);
            VodModel m = (VodModel) item;
            name=m.getName();categoryName=m.getCategory_name();
            iconUrl=m.getStream_icon();fav=m.isFavourite();
            parentalControl=m.isParental_control();
        } else if (item instanceof SeriesModel) {
            vh.bottomView.setVisibility(View.GONE);
            SeriesModel m = (SeriesModel) item;
            name=m.getName();categoryName=m.getCategory_name();
            iconUrl=m.getStream_icon();fav=m.isFavourite();
            parentalControl=m.isParental_control();
            // Series posters are stretched to fill the image view. Episode images are cropped in
            // the centre instead.
            vh.mediaImage.setScaleType(ImageView.ScaleType.FIT_XY);

        } else if (item instanceof Episodes) {
            vh.bottomView.setVisibility(View.VISIBLE);
            SeriesInfoModel.Episodes m = (SeriesInfoModel.Episodes) item;
            // The description becomes the season label; for example, season 2 gives "Season 2".
            name = m.getTitle(); categoryName = "Season "+m.getSeason();
            // Episodes never show the favourite or lock badge.
            iconUrl=m.getMovie_image();fav=false;parentalControl=false;
            vh.mediaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The overlay is set in both branches so a reused card never keeps the state of
            // another episode.
            if (m.isWatched()) {
                vh.watchedFrame.setVisibility(View.VISIBLE);
            }else{
                vh.watchedFrame.setVisibility(View.GONE);

            }

        } else {
            // Unknown types show blank text and no badges. The empty iconUrl sends them to the
            // direct-placeholder branch.
            name = ""; categoryName = ""; iconUrl = "";
            fav = false; parentalControl = false;
        }

        vh.titleText.setText(name);
        vh.descriptionText.setText(categoryName);

        // Both badges are set on every bind, shown or hidden, so neither depends on what the view
        // showed before.
        if (fav) {
            vh.favouriteImage.setVisibility(View.VISIBLE);
        } else {
            vh.favouriteImage.setVisibility(View.GONE);
        }

        if (parentalControl) {
            vh.lockImage.setVisibility(View.VISIBLE);

        }else{
            vh.lockImage.setVisibility(View.GONE);
        }



        // --- image loading ---
        vh.mediaImage.setImageDrawable(null);
        Drawable placeholder = null;

        // Movies and series load their own icon. Episodes and seasons use the series cover kept in
        // the detail fragment.
        if (!(item instanceof Episodes) && !(item instanceof Seasons)) {
            // A null URL loads the bundled cover through Glide with the same rounding. A non-empty
            // URL loads that address. An empty string skips Glide and sets the cover drawable
            // directly.
            if (iconUrl == null || !iconUrl.isEmpty()) {
                RequestBuilder<Drawable> req = (iconUrl == null)
                        ? Glide.with(context).load(R.drawable.cover_vod)
                        : Glide.with(context).load(iconUrl);
                // Rounds all four corners with a 20 px radius and no margin. The bundled cover is
                // shown while loading and if loading fails.
                req.transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                        .error(R.drawable.cover_vod)
                        .placeholder(R.drawable.cover_vod)
                        .into(vh.mediaImage);
            } else {
                // Both branches give the same cover_vod drawable. The SDK check only picks which
                // compat helper fetches it.
                placeholder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? ContextCompat.getDrawable(context, R.drawable.cover_vod)
                        : ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null);
                vh.mediaImage.setImageDrawable(placeholder);
            }
        } else {
            // The episode's own image URL only decides between the Glide path and the direct
            // placeholder. The picture itself comes from MovieSeriesDetailFragment.seriesCoverUrl,
            // or from the bundled cover when that field is null or empty.
            if (iconUrl == null || !iconUrl.isEmpty()) {
                RequestBuilder<Drawable> req;
                if (MovieSeriesDetailFragment.seriesCoverUrl == null || MovieSeriesDetailFragment.seriesCoverUrl.isEmpty()) {
                    req = Glide.with(context).load(R.drawable.cover_vod);
                    req.transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .placeholder(R.drawable.cover_vod)
                            .into(vh.mediaImage);
                } else {
                    req = Glide.with(context).load(MovieSeriesDetailFragment.seriesCoverUrl);
                    req.transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                            .error(R.drawable.cover_vod)
                            .placeholder(R.drawable.cover_vod)
                            .into(vh.mediaImage);
                }
                // Dims the shared series cover to 80% opacity on episode cards.
                vh.mediaImage.setAlpha(0.80f);
            } else {
                placeholder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? ContextCompat.getDrawable(context, R.drawable.cover_vod)
                        : ResourcesCompat.getDrawable(context.getResources(), R.drawable.cover_vod, null);
                vh.mediaImage.setImageDrawable(placeholder);
            }
        }

        // --- click listeners ---
        vh.itemView.setOnClickListener(v -> {
            AppUtils.log("click123_","click123");
            if (listener != null) listener.onItemClick(vh, item, position);
        });

        // Returning true consumes the long press, so a normal click does not also fire afterwards.
        vh.itemView.setOnLongClickListener(v -> {
            loadPlayersAndShowMenu(v, vh, item, position);
            return true;
        });

        // Each focus change first restores the card and title that were focused before; only a
        // gain then enlarges this card. Moving from card A to card B: A's loss shrinks A, then B's
        // gain shrinks A again (no visible effect) and scales B to 1.16.
        vh.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (selectedTitle != null) {
                selectedTitle.setSelected(false);
            }
            if (focusedView != null) {
                ViewAnimator.setScaleX(focusedView, NORMAL_SCALE);
                ViewAnimator.setScaleY(focusedView, NORMAL_SCALE);
                focusedView.setSelected(false);
            }

            if (hasFocus)
            {
                selectedTitle = ((VodSeriesViewHolder) holder).titleText;
                selectedTitle.setSelected(true);
                focusedView = vh.itemView;
                ViewAnimator.setScaleX(focusedView, SELECTED_SCALE);
                ViewAnimator.setScaleY(focusedView, SELECTED_SCALE);
                focusedView.setSelected(true);
            }

        });

        // Applies the directly set cover again for movie or series cards that had an empty icon
        // URL.
        if (placeholder != null &&
                !(item instanceof Episodes) &&
                !(item instanceof Seasons)) {
            vh.mediaImage.setImageDrawable(placeholder);
        }

        if (isFirstBind && position == 0) {
            isFirstBind = false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params, which
        // resizeItemView then overwrites.
        View view = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);
        // Tablets use the list fragment's column count and other layouts use 5. Both pass a 10 dp
        // total margin.
        resizeItemView(view, PlayerLauncher.isTabletLayout(MyApplication.getContext()) ? MovieSeriesListFragment.columnCount : 5, 10);
        return new VodSeriesViewHolder(view);
    }

    // -----------------------------------------------------------------------
    // Private helpers
    // -----------------------------------------------------------------------

    @SuppressLint("StaticFieldLeak")
    private void loadPlayersAndShowMenu(View anchor, VodSeriesViewHolder holder, BaseModel item, int position) {
        new BackgroundTask<Void, Void>() {
            // Carries the database result from doInBackground to onPostExecute.
            List<ExternalPlayerModel> players;

            @Override
            public Void doInBackground(Void... voids) {
                players = AppDatabase.getInstance(context).getExternalPlayers();
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
                buildPopupMenu(anchor, players, holder, item, position);
            }
        }.execute();
    }

    /**
     * Builds a list of option labels according to the item type. The click handler then decides
     * what to do by comparing the chosen label with string resources, not by its index. Because of
     * that, options can be added in any order, but two options must never share a label.
     */
    private void buildPopupMenu(View anchor, List<ExternalPlayerModel> players, VodSeriesViewHolder holder, BaseModel item, int position){

        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The last argument makes the popup focusable, so it takes key and D-pad input while open.
        // Its width comes from a dimension resource and its height wraps the list.
        popupWindow = new PopupWindow(popupView, (int) context.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final ArrayList<String> options = new ArrayList<>();

        // Movies get Play, Info and a favourite toggle. Cast is added only when a cast context
        // exists, and Remove from Recent only on the universal history screen.
        if (item instanceof VodModel)
        {
            VodModel model = (VodModel) item;
            options.add(context.getString(R.string.longpressed_popup_play));
            options.add(context.getString(R.string.ongpressed_popup_movie_info));

            // The toggle label follows the model's current flag, which updateFavourite changes in
            // memory, so the next long press offers the opposite action.
            String favLabel = model.isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite);
            options.add(favLabel);

            if (CastManager.castContext != null)
            {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }

            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
            {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (item instanceof SeriesModel)
        {
            // Series get no Play option, only Info, the favourite toggle and possibly Remove from
            // Recent.
            SeriesModel model = (SeriesModel) item;
            options.add(context.getString(R.string.ongpressed_popup_series_info));

            String favLabel = model.isFavourite() ? context.getString(R.string.str_remove_from_favourite) : context.getString(R.string.str_add_to_favourite);
            options.add(favLabel);

            if (context instanceof UniversalSearchHistoryLiveActivity && ((UniversalSearchHistoryLiveActivity) context).mediaType.equals("universal_history"))
            {
                options.add(context.getString(R.string.longpressed_popup_remove_from_recent));
            }

        } else if (item instanceof SeriesInfoModel.Episodes) {
            // Episodes get only Play and, when a cast context exists, Cast.
            options.add(context.getString(R.string.longpressed_popup_play));

            if (CastManager.castContext != null) {
                options.add(context.getString(R.string.longpressed_popup_play_with_cast));
            }
        }

        // External players are listed only for movies and episodes, and the player already set as
        // the default for that media type is skipped. For example, with players [A, B] and default
        // A, only B is added.
        if ((item instanceof VodModel || item instanceof Episodes) && players != null)
        {
            String defaultPlayer = "";
            if (item instanceof VodModel)
            {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            } else if (item instanceof Episodes) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
            }

            for (int i = 0; i < players.size(); i++)
            {
                ExternalPlayerModel player = players.get(i);
                if (!defaultPlayer.equals(player.getPlayer_package_name()))
                {
                    options.add(player.getPlayer_package_name());
                }
            }
        }

        // Close is always last. Its label matches none of the branches below, so choosing it only
        // dismisses the popup.
        options.add(context.getString(R.string.popup_close));

        recyclerView.setAdapter(new OptionsAdapter(context, options, (optionHolder, optionPosition) -> {
            String selected = options.get(optionPosition);

            // The default player is read again from preferences at click time. Series fall back to
            // an empty string.
            String defaultPlayer;
            if (item instanceof VodModel) {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getMoviePlayer();
            } else if (item instanceof Episodes)
            {
                defaultPlayer = MyApplication.getInstance().getPrefManager().getEpisodePlayer();
            } else {
                defaultPlayer = "";
            }

            if (selected.equals(context.getString(R.string.longpressed_popup_play)))
            {
                // In the movie/series activity, the PIN dialog appears only when the item is
                // parental-controlled and the activity has a PIN set. The dashboard and search
                // screens below ask whenever the item is parental-controlled.
                if (context instanceof MovieSeriesActivity)
                {
                    // Episodes count as not controlled here, so they always play without a prompt.
                    boolean isPinControl = item instanceof VodModel ? ((VodModel) item).isParental_control()
                            : item instanceof SeriesModel && ((SeriesModel) item).isParental_control();
                    boolean pinRequired = AppUtils.hasPin(((MovieSeriesActivity) context).parentalControlPin);
                    if (isPinControl && pinRequired) {
                        // Confirm launches playback with the default player, and cancel does
                        // nothing.
                        ConfirmDialogs.show(context, new DialogCallback() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, ((MovieSeriesActivity)context).connectionInfoModel, item, defaultPlayer, null, false);
                            }

                            @Override
                            public void onCancel(Dialog dialog) { }
                        });
                    } else {
                        PlayerLauncher.launch(context, ((MovieSeriesActivity)context).connectionInfoModel, item, defaultPlayer, null, false);
                    }
                }
                if (context instanceof DashBoardActivity)
                {
                    boolean isPinControl = false;

                    if (item instanceof VodModel)
                    {
                        isPinControl = ((VodModel) item).isParental_control();
                    }

                    if (item instanceof SeriesModel)
                    {
                        isPinControl = ((SeriesModel) item).isParental_control();
                    }

                    if (!isPinControl)
                    {
                        PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, item, defaultPlayer, null, false);
                    }else{
                        ConfirmDialogs.show(context, new DialogCallback() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, item, defaultPlayer, null, false);
                            }

                            @Override
                            public void onCancel(Dialog dialog) { }
                        });
                    }

                } else if (context instanceof UniversalSearchHistoryLiveActivity)
                {
                    boolean isPinControl = false;

                    if (item instanceof VodModel)
                    {
                        isPinControl = ((VodModel) item).isParental_control();
                    } else if (item instanceof SeriesModel) {
                        isPinControl = ((SeriesModel) item).isParental_control();
                    }

                    if (!isPinControl)
                    {
                        PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity)context).connectionInfoModel, item, defaultPlayer, null, false);
                    } else {
                        ConfirmDialogs.show(context, new DialogCallback() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity)context).connectionInfoModel, item, defaultPlayer, null, false);
                            }

                            @Override
                            public void onCancel(Dialog dialog) { }
                        });
                    }
                }
            } else if (selected.equals(context.getString(R.string.dialog_start_recording)))
            {
                // no action for this option
            } else if (selected.equals(context.getString(R.string.ongpressed_popup_movie_info)) || selected.equals(context.getString(R.string.ongpressed_popup_series_info)))
            {
                if (context instanceof MovieSeriesActivity)
                {
                    // Details are opened through a newly constructed fragment instance. It
                    // receives the whole shown list and the bound position, so the position must
                    // still index the same item in items.
                    MovieSeriesListFragment listFragment = new MovieSeriesListFragment();
                    listFragment.showDetails(context, ((MovieSeriesActivity)context).connectionInfoModel, items, position, defaultPlayer);
                }else if (context instanceof DashBoardActivity)
                {
                    DashBoardActivity activity = (DashBoardActivity) context;
                    // The detail opener is picked from the dashboard's current fragment.
                    if (activity.currentFragment instanceof DashboardFifteenFragment)
                    {
                        DashboardFifteenFragment fragment = new DashboardFifteenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, defaultPlayer);
                    }else if (activity.currentFragment instanceof DashboardFourteenFragment)
                    {
                        DashboardFourteenFragment fragment = new DashboardFourteenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, defaultPlayer);
                    }else if (activity.currentFragment instanceof DashboardSixTeenFragment)
                    {
                        DashboardSixTeenFragment fragment = new DashboardSixTeenFragment();
                        fragment.showDetails(context, DashBoardActivity.connectionInfoModel, items, position, defaultPlayer);
                    }

                }else if (context instanceof UniversalSearchHistoryLiveActivity)
                {
                    MovieSeriesListFragment listFragment = new MovieSeriesListFragment();
                    listFragment.showDetails(context, ((UniversalSearchHistoryLiveActivity)context).connectionInfoModel, items, position, defaultPlayer);
                }

            }else if (selected.equals(context.getString(R.string.str_remove_from_favourite)))
            {
                // Both favourite branches hand off to the same background task, which differs only
                // by the action string.
                updateFavourite("remove", item, holder, position);
            } else if (selected.equals(context.getString(R.string.str_add_to_favourite)))
            {
                updateFavourite("add", item, holder, position);
            }
            else if (selected.equals(AppConstants.DEFAULT_PLAYER) || selected.contains("."))
            {
                if (context instanceof MovieSeriesActivity)
                {
                    PlayerLauncher.launch(context, ((MovieSeriesActivity)context).connectionInfoModel, item, selected, null, false);
                }else if (context instanceof DashBoardActivity)
                {
                    PlayerLauncher.launch(context, DashBoardActivity.connectionInfoModel, item, selected, null, false);
                }else if (context instanceof UniversalSearchHistoryLiveActivity)
                {
                    PlayerLauncher.launch(context, ((UniversalSearchHistoryLiveActivity)context).connectionInfoModel, item, selected, null, false);
                }
            }else if (selected.equals(context.getString(R.string.longpressed_popup_play_with_cast)))
            {
                // Casting passes no player choice, only the connection and the item.
                if (context instanceof MovieSeriesActivity)
                {
                    PlayerLauncher.launchWithCast(context, ((MovieSeriesActivity)context).connectionInfoModel, item);
                }else if (context instanceof DashBoardActivity)
                {
                    PlayerLauncher.launchWithCast(context, DashBoardActivity.connectionInfoModel, item);
                }else if (context instanceof UniversalSearchHistoryLiveActivity)
                {
                    PlayerLauncher.launchWithCast(context, ((UniversalSearchHistoryLiveActivity)context).connectionInfoModel, item);
                }
            }else if (selected.equals(context.getString(R.string.longpressed_popup_remove_from_recent)))
            {
                removeFromRecent(item, position);
            }

            // Runs after every choice, Close included, so the menu never stays open.
            popupWindow.dismiss();

        }));

        if (popupWindow != null && anchor != null)
        {
            // Offsets the menu so it opens from the centre of the card. For example, a 300×450
            // card gives an offset of (150, −225).
            popupWindow.showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight() / 2);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void removeFromRecent(BaseModel item, int position) {

        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Types other than movie and series delete with 0 and empty keys.
                long connectionId = 0;
                String streamId   = "";
                String mediaType  = "";

                if (item instanceof VodModel) {
                    connectionId = ((VodModel) item).getConnection_id();
                    streamId     = ((VodModel) item).getStream_id();
                    mediaType    = "movie";
                } else if (item instanceof SeriesModel) {
                    connectionId = ((SeriesModel) item).getConnection_id();
                    streamId     = ((SeriesModel) item).getSeries_id();
                    mediaType    = "series";
                }

                AppDatabase.getInstance(context).deleteRecent(connectionId, streamId, mediaType);
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
                // items.remove returns the removed object, and allItems then drops that same
                // object by equality. The position is the one captured when the card was bound.
                allItems.remove(items.remove(position));
                notifyDataSetChanged();
                // Only the universal history screen is relaunched. Other hosts are left with an
                // empty grid.
                if (items.isEmpty()) {
                    if (context instanceof UniversalSearchHistoryLiveActivity &&
                            ((UniversalSearchHistoryLiveActivity) context).mediaType.equalsIgnoreCase("universal_history")) {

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

    @SuppressLint("StaticFieldLeak")
    private void updateFavourite(String type, BaseModel item,
                                 VodSeriesViewHolder holder, int position) {

        Log.e(TAG, "favouriteTask: action" + type);

        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Movies fill streamId, series fill seriesId. The other id keeps whatever value
                // resetState last gave it.
                if (item instanceof VodModel) {
                    isVodItem    = true;
                    VodModel m   = (VodModel) item;
                    streamId     = m.getStream_id();
                    mediaType    = "movie";
                    connectionId = String.valueOf(m.getConnection_id());
                    if (type.equalsIgnoreCase("add")) {
                        vodFavourite = true;
                        AppDatabase.getInstance(context).setVodFavourite(
                                m.getConnection_id(),
                                m.getStream_id(),
                                true);
                        // Changing the model in memory keeps the badge on later binds and the next
                        // menu label in step with the database.
                        m.setFavourite(true);
                    } else {
                        vodFavourite = false;
                        AppUtils.log("favo1234_eee","elseee");
                        AppDatabase.getInstance(context).setVodFavourite(
                                m.getConnection_id(),
                                m.getStream_id(),
                                false);
                        m.setFavourite(false);
                    }

                } else if (item instanceof SeriesModel) {
                    isVodItem    = false;
                    SeriesModel m = (SeriesModel) item;
                    mediaType    = "series";
                    seriesId     = m.getSeries_id();
                    connectionId = String.valueOf(m.getConnection_id());

                    if (type.equalsIgnoreCase("add")) {
                        seriesFavourite = true;
                        AppDatabase.getInstance(context).setSeriesFavourite(
                                m.getConnection_id(),
                                m.getSeries_id(),
                                true);
                        m.setFavourite(true);
                    } else {
                        seriesFavourite = false;
                        AppDatabase.getInstance(context).setSeriesFavourite(
                                m.getConnection_id(),
                                m.getSeries_id(),
                                false);
                        m.setFavourite(false);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
                // The badge is changed on this holder directly, without a rebind.
                if (type.equalsIgnoreCase("add")) {
                    holder.favouriteImage.setVisibility(View.VISIBLE);
                } else {
                    holder.favouriteImage.setVisibility(View.GONE);
                }

                // Only removals reach the listener, with the position captured at bind time.
                if (listener != null && !type.equalsIgnoreCase("add")) {
                    Log.e(TAG, "onPostExecute: lis not null ");
                    listener.onFavouriteRemoved(position);
                } else {
                    Log.e(TAG, "onPostExecute: lis  null ");
                }
                // Posted for every change, add or remove.
                EventBus.getDefault().post(new FavouriteChangedEvent());
                // The sync reads the shared mediaType field, which is non-empty only after a
                // favourite task has set it and before resetState() clears it.
                if (remoteConfig != null
                        && remoteConfig.getCloud_recent_fav() != null
                        && remoteConfig.getCloud_recent_fav().equals("true")
                        && connectionInfo != null
                        && !mediaType.equals("")) {
                    syncCloudFavourites();
                } else {
                    Log.e(TAG, "favouriteTask: error");
                }
            }
        }.execute();
    }

    /**
     * Empties the sync fields so the next sync check fails until another favourite task sets
     * mediaType again.
     */
    private void resetState() {
        isVodItem    = false;
        vodFavourite = false;
        seriesFavourite = false;
        seriesId     = "";
        streamId     = "";
        connectionId = "";
        mediaType    = "";
    }

    /**
     * Sends an authenticated request to the URL from the remote config. The form body comes from
     * cloudSyncCallback.getRequestBody.
     */
    private void syncCloudFavourites() {
        String url = remoteConfig.getCloud_recent_fav_url();
        new JsonRequestTask(context, JsonRequestTask.MODE_AUTH, url, null, cloudSyncCallback).execute();
    }

    /**
     * Success and error both reset the shared fields, and the other callbacks do nothing. The body
     * is built when the request asks for it, so it reads the fields as they are at that moment.
     */
    private RequestCallback cloudSyncCallback = new RequestCallback() {
        @Override
        public void onSuccess() {
            Log.e(TAG, "onSuccess: called");
            resetState();
        }

        @Override
        public void onJsonResponse(String response) {

        }

        @Override
        public void onStreamResponse(@Nullable InputStream inputStream) {

        }

        public void onComplete() {

        }

        @Override
        public HashMap<String, String> getHeaders() {
            // No extra headers are added.
            return null;
        }

        @Override
        public void onError(String error, int code) {
            Log.e(TAG, "onError: called");
            resetState();
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody getRequestBody() {
            // Sends the connection credentials and the shared fields, with the ids prefixed by
            // "favorite_". For reqtype, a movie add gives isVodItem true and vodFavourite true, so
            // the test is !true = false and the value is "add". A series removal gives
            // seriesFavourite false, so the test is !false = true and the value is "del".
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
                    .addFormDataPart("stream_id", "favorite_" + streamId)
                    .addFormDataPart("series_id", seriesId.equals("") ? "" : "favorite_" + seriesId)
                    .addFormDataPart("operation", "")
                    .addFormDataPart("id", "")
                    .addFormDataPart("reqtype", (isVodItem ? !vodFavourite : !seriesFavourite) ? "del" : "add")
                    .build();
        }
    };

    /**
     * Sorts in place with the mode saved for movies or series, chosen from the first element's
     * type. Lists that start with any other type are left unsorted. An empty list keeps the
     * current sortMode.
     */
    private void sortItems(List<BaseModel> itemList) {
        if (itemList != null && !itemList.isEmpty())
        {
            if (itemList.get(0) instanceof VodModel)
            {
                sortMode = MyApplication.getInstance().getPrefManager().getMovieSortMode();
            }else if (itemList.get(0) instanceof SeriesModel) {
                sortMode = MyApplication.getInstance().getPrefManager().getSeriesSortMode();
            }else {
                return;
            }
        }
        // Any exception thrown while sorting is caught, and the list stays in whatever order the
        // sort reached.
        try {
            Collections.sort(itemList, new Comparator<BaseModel>() {
                @Override
                public int compare(BaseModel a, BaseModel b) {
                    // Mode 1 sorts by number ascending, mode 2 newest first, mode 3 by name A–Z
                    // and mode 4 by name Z–A. Mixed types, unknown modes and unparsable dates
                    // compare as equal.
                    switch (sortMode) {
                        case 1:
                            if (a instanceof VodModel && b instanceof VodModel) {
                                VodModel x = (VodModel) a;
                                VodModel y = (VodModel) b;
                                // A positive difference puts a after b. For example, numbers 7 and
                                // 3 give 4, so 3 comes first.
                                return (int)(x.getNum() - y.getNum());
                            } else if (a instanceof SeriesModel && b instanceof SeriesModel) {
                                SeriesModel x = (SeriesModel) a;
                                SeriesModel y = (SeriesModel) b;
                                return (int)(x.getNum() - y.getNum());
                            }
                            break;
                        case 2:
                            // newest first
                            if (a instanceof VodModel && b instanceof VodModel)
                            {
                                VodModel x = (VodModel) a;
                                VodModel y = (VodModel) b;
                                try {
                                    // The pattern must match the text from AppUtils.normalizeDate.
                                    // Month names are parsed in the device's default locale.
                                    SimpleDateFormat format = new SimpleDateFormat(
                                            "dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                    Date dateA = format.parse(AppUtils.normalizeDate(x.getAdded()));
                                    // Compares b with a, not a with b, so the later date sorts
                                    // first.
                                    return format.parse(AppUtils.normalizeDate(y.getAdded())).compareTo(dateA);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else if (a instanceof SeriesModel && b instanceof SeriesModel) {
                                SeriesModel x = (SeriesModel) a;
                                SeriesModel y = (SeriesModel) b;
                                try {
                                    SimpleDateFormat format = new SimpleDateFormat(
                                            "dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
                                    Date dateA = format.parse(AppUtils.normalizeDate(x.getLast_modified()));
                                    // Series use their last-modified text in the same way movies
                                    // use their added date.
                                    return format.parse(AppUtils.normalizeDate(y.getLast_modified())).compareTo(dateA);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 3:
                            if (a instanceof VodModel && b instanceof VodModel) {
                                VodModel x = (VodModel) a;
                                VodModel y = (VodModel) b;
                                // Names are compared ignoring case, so "alpha" and "Alpha" compare
                                // equal.
                                return x.getName().compareToIgnoreCase(y.getName());
                            } else if (a instanceof SeriesModel && b instanceof SeriesModel) {
                                SeriesModel x = (SeriesModel) a;
                                SeriesModel y = (SeriesModel) b;
                                return x.getName().compareToIgnoreCase(y.getName());
                            }
                            break;
                        case 4:
                            if (a instanceof VodModel && b instanceof VodModel) {
                                VodModel x = (VodModel) a;
                                VodModel y = (VodModel) b;
                                // Swapping the operands reverses the A–Z order.
                                return y.getName().compareToIgnoreCase(x.getName());
                            } else if (a instanceof SeriesModel && b instanceof SeriesModel) {
                                SeriesModel x = (SeriesModel) a;
                                SeriesModel y = (SeriesModel) b;
                                return y.getName().compareToIgnoreCase(x.getName());
                            }
                            break;
                    }
                    // Reached by mixed types, unknown modes or a parse failure. Such pairs keep
                    // their relative order.
                    return 0;
                }
            });
        }catch (Exception e)
        {

        }
    }

    // -----------------------------------------------------------------------
    // ViewHolder
    // -----------------------------------------------------------------------

    public class VodSeriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Title and description are public; the image and badge views are private to the adapter.
         */
        public final TextView titleText;
        public final TextView descriptionText;
        public final LinearLayout bottomLayout;

        private final ImageView mediaImage;
        private final View vodFrame;
        private final ImageView favouriteImage;
        private final ImageView lockImage;
        private final FrameLayout watchedFrame;
        private final View bottomView;

        /**
         * Looks up the card's views by id. Being an inner class, it reads the adapter's context.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public VodSeriesViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.text_name);
            descriptionText = itemView.findViewById(R.id.text_description);
            bottomLayout = itemView.findViewById(R.id.linear_bottom);
            mediaImage = itemView.findViewById(R.id.media_image);
            vodFrame = itemView.findViewById(R.id.frame_vod);
            favouriteImage = itemView.findViewById(R.id.img_favourite);
            lockImage = itemView.findViewById(R.id.img_lock);
            watchedFrame = itemView.findViewById(R.id.flwatched);
            bottomView = itemView.findViewById(R.id.rl_bottomview);
            PlayerLauncher.isTabletLayout(context);
            // The holder is never put back in the pool, so each card keeps its own views and
            // listeners.
            setIsRecyclable(false);
        }
    }

    // -----------------------------------------------------------------------
    // Interface
    // -----------------------------------------------------------------------

    public interface ItemActionListener {
        /**
         * Called from a card click with the holder, the item and its bound position.
         */
        void onItemClick(RecyclerView.ViewHolder holder, BaseModel item, int position);
        void onItemSelected(int position);
        /**
         * Called after a favourite is removed, with the position the card had when it was bound.
         */
        void onFavouriteRemoved(int position);
    }
}
