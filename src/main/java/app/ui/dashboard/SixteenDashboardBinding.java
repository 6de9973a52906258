/*
 * Binds the views of the fragment_sixteen_dashboard layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either use an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a view tree already inflated from
 * that layout. bind looks up every required child by resource ID in a fixed order and builds the
 * object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing ID. Fields never change after construction, and each instance wraps exactly one view
 * tree; binding again creates a new object rather than updating fields.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;
import com.libsdk.utils.SkyRoundCornerLayout;
import com.purpleplayer.iptv.android.views.MarqueeView;

/**
 * Implements ViewBinding, whose one contract method here is getRoot; everything else is extra
 * typed access to children of that root.
 */
public final class SixteenDashboardBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's root element must be a ConstraintLayout or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.app_logo. Like every public field below, it is non-null once an instance
   * exists, because bind leaves before construction whenever a lookup yields null.
   */
  @NonNull
  public final ImageView appLogo;

  /**
   * The three cl* containers map to IDs spelled exactly like the fields: clBottomLayout,
   * clNavigation and clVod.
   */
  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clNavigation;

  @NonNull
  public final ConstraintLayout clVod;

  /**
   * Looked up by R.id.fl_menulayout; the field name is the camel-case form of the underscored ID,
   * a pattern most fields here follow.
   */
  @NonNull
  public final FrameLayout flMenulayout;

  /**
   * Each iv* field is bound from the iv_* ID with the same words, for example ivAppList from
   * R.id.iv_app_list. If the view with that ID is not an ImageView, bind fails with a
   * ClassCastException rather than the missing-ID exception, because the generic findViewById
   * result is cast at assignment.
   */
  @NonNull
  public final ImageView ivAppList;

  @NonNull
  public final ImageView ivBackgroundmanager;

  @NonNull
  public final ImageView ivLockAppList;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivReminderList;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSwitchAccount;

  @NonNull
  public final ImageView ivWifi;

  /**
   * ll* fields map to ll_* IDs, except llSeriesScreen and llvod, whose IDs have no underscore.
   */
  @NonNull
  public final LinearLayout llCatchUp;

  @NonNull
  public final LinearLayout llEpg;

  @NonNull
  public final LinearLayout llFavourite;

  @NonNull
  public final LinearLayout llLivetv;

  @NonNull
  public final LinearLayout llMovies;

  @NonNull
  public final LinearLayout llMultiScreen;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout llRecording;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Bound from R.id.ll_series, not from R.id.llSeries; the two IDs differ only in form, so edits
   * to the layout must keep them apart.
   */
  @NonNull
  public final LinearLayout llSeries;

  /**
   * Bound from R.id.llSeries, whose spelling matches the llSeries field above even though the view
   * lands here; renaming either ID changes which field receives which view.
   */
  @NonNull
  public final LinearLayout llSeriesScreen;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llTickerinfo;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llUpgradeToPremium;

  @NonNull
  public final LinearLayout llVpn;

  /**
   * Bound from R.id.llvod, spelled without an underscore unlike most ll IDs.
   */
  @NonNull
  public final LinearLayout llvod;

  /**
   * Both progress bars bind to IDs spelled exactly as the field names.
   */
  @NonNull
  public final ProgressBar progressLoadingSeries;

  @NonNull
  public final ProgressBar progressLoadingVodSeries;

  /**
   * HorizontalGridView is the leanback RecyclerView subclass for rows that scroll sideways. This
   * one comes from R.id.recycler_connections, and seriesHG and vodserieshg use the same type.
   */
  @NonNull
  public final HorizontalGridView recyclerConnections;

  @NonNull
  public final RelativeLayout rlTickerinfo;

  @NonNull
  public final HorizontalGridView seriesHG;

  /**
   * Bound from R.id.skyRoundCorner; the view in the layout must be a SkyRoundCornerLayout or a
   * subclass.
   */
  @NonNull
  public final SkyRoundCornerLayout skyRoundCorner;

  /**
   * tvAccountName and tvExpireDate come from tv_account_name and tv_expire_date.
   */
  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvExpireDate;

  /**
   * Declared as an ImageView even though the name starts with txt; txtPlay and txtTrailer are the
   * same. Calls on these fields therefore take ImageView methods, not TextView ones.
   */
  @NonNull
  public final ImageView txtFav;

  @NonNull
  public final TextView txtImdb;

  /**
   * The txtLable* fields come from txt_lable_* IDs with matching suffixes, and field and ID share
   * the Lable spelling, so a search for one finds the other.
   */
  @NonNull
  public final TextView txtLableCatchup;

  @NonNull
  public final TextView txtLableEpg;

  @NonNull
  public final TextView txtLableFav;

  @NonNull
  public final TextView txtLableHis;

  @NonNull
  public final TextView txtLableLivetv;

  @NonNull
  public final TextView txtLableMultiscreen;

  @NonNull
  public final TextView txtLableRecording;

  @NonNull
  public final TextView txtLableSearch;

  @NonNull
  public final TextView txtLableSeries;

  @NonNull
  public final TextView txtLableSetting;

  @NonNull
  public final TextView txtLableVod;

  @NonNull
  public final TextView txtLableVpn;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView txtPlay;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRecentlyMovies;

  @NonNull
  public final TextView txtRecentlySeries;

  @NonNull
  public final TextView txtSeriesNoData;

  /**
   * Bound from R.id.txt_tickertitle, while the ticker text below uses R.id.txttickertext with no
   * underscore.
   */
  @NonNull
  public final TextView txtTickertitle;

  @NonNull
  public final ImageView txtTrailer;

  @NonNull
  public final TextView txtVodNoData;

  /**
   * Bound from R.id.txttickertext; the view in the layout must be a MarqueeView or a subclass.
   */
  @NonNull
  public final MarqueeView txttickertext;

  @NonNull
  public final HorizontalGridView vodserieshg;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked for null there. Arguments must arrive in declaration order; many share a type, so
   * swapping two of the same type would compile and bind the wrong views.
   */
  private SixteenDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ConstraintLayout clNavigation,
      @NonNull ConstraintLayout clVod, @NonNull FrameLayout flMenulayout,
      @NonNull ImageView ivAppList, @NonNull ImageView ivBackgroundmanager,
      @NonNull ImageView ivLockAppList, @NonNull ImageView ivLogout, @NonNull ImageView ivRadio,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivReminderList, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSwitchAccount, @NonNull ImageView ivWifi,
      @NonNull LinearLayout llCatchUp, @NonNull LinearLayout llEpg, @NonNull LinearLayout llFavourite,
      @NonNull LinearLayout llLivetv, @NonNull LinearLayout llMovies,
      @NonNull LinearLayout llMultiScreen, @NonNull LinearLayout llRecent,
      @NonNull LinearLayout llRecording, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSeries, @NonNull LinearLayout llSeriesScreen,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llTickerinfo,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llUpgradeToPremium,
      @NonNull LinearLayout llVpn, @NonNull LinearLayout llvod,
      @NonNull ProgressBar progressLoadingSeries, @NonNull ProgressBar progressLoadingVodSeries,
      @NonNull HorizontalGridView recyclerConnections, @NonNull RelativeLayout rlTickerinfo,
      @NonNull HorizontalGridView seriesHG, @NonNull SkyRoundCornerLayout skyRoundCorner,
      @NonNull TextView tvAccountName, @NonNull TextView tvExpireDate, @NonNull ImageView txtFav,
      @NonNull TextView txtImdb, @NonNull TextView txtLableCatchup, @NonNull TextView txtLableEpg,
      @NonNull TextView txtLableFav, @NonNull TextView txtLableHis, @NonNull TextView txtLableLivetv,
      @NonNull TextView txtLableMultiscreen, @NonNull TextView txtLableRecording,
      @NonNull TextView txtLableSearch, @NonNull TextView txtLableSeries,
      @NonNull TextView txtLableSetting, @NonNull TextView txtLableVod,
      @NonNull TextView txtLableVpn, @NonNull TextView txtName, @NonNull ImageView txtPlay,
      @NonNull TextView txtRating, @NonNull TextView txtRecentlyMovies,
      @NonNull TextView txtRecentlySeries, @NonNull TextView txtSeriesNoData,
      @NonNull TextView txtTickertitle, @NonNull ImageView txtTrailer, @NonNull TextView txtVodNoData,
      @NonNull MarqueeView txttickertext, @NonNull HorizontalGridView vodserieshg) {
    // Stores the cast root; each following assignment copies one argument into the field of the
    // same name.
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.clBottomLayout = clBottomLayout;
    this.clNavigation = clNavigation;
    this.clVod = clVod;
    this.flMenulayout = flMenulayout;
    this.ivAppList = ivAppList;
    this.ivBackgroundmanager = ivBackgroundmanager;
    this.ivLockAppList = ivLockAppList;
    this.ivLogout = ivLogout;
    this.ivRadio = ivRadio;
    this.ivRefresh = ivRefresh;
    this.ivReminderList = ivReminderList;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivSwitchAccount = ivSwitchAccount;
    this.ivWifi = ivWifi;
    this.llCatchUp = llCatchUp;
    this.llEpg = llEpg;
    this.llFavourite = llFavourite;
    this.llLivetv = llLivetv;
    this.llMovies = llMovies;
    this.llMultiScreen = llMultiScreen;
    this.llRecent = llRecent;
    this.llRecording = llRecording;
    this.llSearch = llSearch;
    this.llSeries = llSeries;
    this.llSeriesScreen = llSeriesScreen;
    this.llSettings = llSettings;
    this.llTickerinfo = llTickerinfo;
    this.llTime = llTime;
    this.llUpgradeToPremium = llUpgradeToPremium;
    this.llVpn = llVpn;
    this.llvod = llvod;
    this.progressLoadingSeries = progressLoadingSeries;
    this.progressLoadingVodSeries = progressLoadingVodSeries;
    this.recyclerConnections = recyclerConnections;
    this.rlTickerinfo = rlTickerinfo;
    this.seriesHG = seriesHG;
    this.skyRoundCorner = skyRoundCorner;
    this.tvAccountName = tvAccountName;
    this.tvExpireDate = tvExpireDate;
    this.txtFav = txtFav;
    this.txtImdb = txtImdb;
    this.txtLableCatchup = txtLableCatchup;
    this.txtLableEpg = txtLableEpg;
    this.txtLableFav = txtLableFav;
    this.txtLableHis = txtLableHis;
    this.txtLableLivetv = txtLableLivetv;
    this.txtLableMultiscreen = txtLableMultiscreen;
    this.txtLableRecording = txtLableRecording;
    this.txtLableSearch = txtLableSearch;
    this.txtLableSeries = txtLableSeries;
    this.txtLableSetting = txtLableSetting;
    this.txtLableVod = txtLableVod;
    this.txtLableVpn = txtLableVpn;
    this.txtName = txtName;
    this.txtPlay = txtPlay;
    this.txtRating = txtRating;
    this.txtRecentlyMovies = txtRecentlyMovies;
    this.txtRecentlySeries = txtRecentlySeries;
    this.txtSeriesNoData = txtSeriesNoData;
    this.txtTickertitle = txtTickertitle;
    this.txtTrailer = txtTrailer;
    this.txtVodNoData = txtVodNoData;
    this.txttickertext = txttickertext;
    this.vodserieshg = vodserieshg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SixteenDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_* attributes on the root element produce no
    // LayoutParams; use the three-argument overload when the view is going into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SixteenDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent. parent
    // is still passed so the root's layout_* attributes yield LayoutParams matching that
    // container.
    View root = inflater.inflate(R.layout.fragment_sixteen_dashboard, parent, false);
    // Attaching is done here by hand after inflation; when attachToParent is true, parent must not
    // be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. If attachToParent is true and a view is
    // missing, the exception is thrown after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static SixteenDashboardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step assigns it before findViewById, so after a break it
    // names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and only the return at
    // its end leaves the method normally. The label shares its name with the String declared after
    // the block, which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.app_logo;
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the ID. Lookups run in this fixed order, so when several views are missing, the one
      // reported is the first in this order.
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.clBottomLayout;
      ConstraintLayout clBottomLayout = rootView.findViewById(id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.clNavigation;
      ConstraintLayout clNavigation = rootView.findViewById(id);
      if (clNavigation == null) {
        break missingId;
      }

      id = R.id.clVod;
      ConstraintLayout clVod = rootView.findViewById(id);
      if (clVod == null) {
        break missingId;
      }

      id = R.id.fl_menulayout;
      FrameLayout flMenulayout = rootView.findViewById(id);
      if (flMenulayout == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView ivAppList = rootView.findViewById(id);
      if (ivAppList == null) {
        break missingId;
      }

      id = R.id.iv_backgroundmanager;
      ImageView ivBackgroundmanager = rootView.findViewById(id);
      if (ivBackgroundmanager == null) {
        break missingId;
      }

      id = R.id.iv_lock_app_list;
      ImageView ivLockAppList = rootView.findViewById(id);
      if (ivLockAppList == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = rootView.findViewById(id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_reminder_list;
      ImageView ivReminderList = rootView.findViewById(id);
      if (ivReminderList == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_switch_account;
      ImageView ivSwitchAccount = rootView.findViewById(id);
      if (ivSwitchAccount == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ll_catch_up;
      LinearLayout llCatchUp = rootView.findViewById(id);
      if (llCatchUp == null) {
        break missingId;
      }

      id = R.id.ll_epg;
      LinearLayout llEpg = rootView.findViewById(id);
      if (llEpg == null) {
        break missingId;
      }

      id = R.id.ll_favourite;
      LinearLayout llFavourite = rootView.findViewById(id);
      if (llFavourite == null) {
        break missingId;
      }

      id = R.id.ll_livetv;
      LinearLayout llLivetv = rootView.findViewById(id);
      if (llLivetv == null) {
        break missingId;
      }

      id = R.id.ll_movies;
      LinearLayout llMovies = rootView.findViewById(id);
      if (llMovies == null) {
        break missingId;
      }

      id = R.id.ll_multi_screen;
      LinearLayout llMultiScreen = rootView.findViewById(id);
      if (llMultiScreen == null) {
        break missingId;
      }

      id = R.id.ll_recent;
      LinearLayout llRecent = rootView.findViewById(id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.ll_recording;
      LinearLayout llRecording = rootView.findViewById(id);
      if (llRecording == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_series;
      LinearLayout llSeries = rootView.findViewById(id);
      if (llSeries == null) {
        break missingId;
      }

      // R.id.llSeries goes to the local llSeriesScreen, while R.id.ll_series above went to
      // llSeries.
      id = R.id.llSeries;
      LinearLayout llSeriesScreen = rootView.findViewById(id);
      if (llSeriesScreen == null) {
        break missingId;
      }

      id = R.id.ll_settings;
      LinearLayout llSettings = rootView.findViewById(id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.ll_tickerinfo;
      LinearLayout llTickerinfo = rootView.findViewById(id);
      if (llTickerinfo == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_to_premium;
      LinearLayout llUpgradeToPremium = rootView.findViewById(id);
      if (llUpgradeToPremium == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout llVpn = rootView.findViewById(id);
      if (llVpn == null) {
        break missingId;
      }

      id = R.id.llvod;
      LinearLayout llvod = rootView.findViewById(id);
      if (llvod == null) {
        break missingId;
      }

      id = R.id.progressLoadingSeries;
      ProgressBar progressLoadingSeries = rootView.findViewById(id);
      if (progressLoadingSeries == null) {
        break missingId;
      }

      id = R.id.progressLoadingVodSeries;
      ProgressBar progressLoadingVodSeries = rootView.findViewById(id);
      if (progressLoadingVodSeries == null) {
        break missingId;
      }

      id = R.id.recycler_connections;
      HorizontalGridView recyclerConnections = rootView.findViewById(id);
      if (recyclerConnections == null) {
        break missingId;
      }

      id = R.id.rl_tickerinfo;
      RelativeLayout rlTickerinfo = rootView.findViewById(id);
      if (rlTickerinfo == null) {
        break missingId;
      }

      id = R.id.seriesHG;
      HorizontalGridView seriesHG = rootView.findViewById(id);
      if (seriesHG == null) {
        break missingId;
      }

      id = R.id.skyRoundCorner;
      SkyRoundCornerLayout skyRoundCorner = rootView.findViewById(id);
      if (skyRoundCorner == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = rootView.findViewById(id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.txtFav;
      // The local is typed ImageView, so the type check on this txt-named view happens at this
      // assignment.
      ImageView txtFav = rootView.findViewById(id);
      if (txtFav == null) {
        break missingId;
      }

      id = R.id.txtImdb;
      TextView txtImdb = rootView.findViewById(id);
      if (txtImdb == null) {
        break missingId;
      }

      id = R.id.txt_lable_catchup;
      TextView txtLableCatchup = rootView.findViewById(id);
      if (txtLableCatchup == null) {
        break missingId;
      }

      id = R.id.txt_lable_epg;
      TextView txtLableEpg = rootView.findViewById(id);
      if (txtLableEpg == null) {
        break missingId;
      }

      id = R.id.txt_lable_fav;
      TextView txtLableFav = rootView.findViewById(id);
      if (txtLableFav == null) {
        break missingId;
      }

      id = R.id.txt_lable_his;
      TextView txtLableHis = rootView.findViewById(id);
      if (txtLableHis == null) {
        break missingId;
      }

      id = R.id.txt_lable_livetv;
      TextView txtLableLivetv = rootView.findViewById(id);
      if (txtLableLivetv == null) {
        break missingId;
      }

      id = R.id.txt_lable_multiscreen;
      TextView txtLableMultiscreen = rootView.findViewById(id);
      if (txtLableMultiscreen == null) {
        break missingId;
      }

      id = R.id.txt_lable_recording;
      TextView txtLableRecording = rootView.findViewById(id);
      if (txtLableRecording == null) {
        break missingId;
      }

      id = R.id.txt_lable_search;
      TextView txtLableSearch = rootView.findViewById(id);
      if (txtLableSearch == null) {
        break missingId;
      }

      id = R.id.txt_lable_series;
      TextView txtLableSeries = rootView.findViewById(id);
      if (txtLableSeries == null) {
        break missingId;
      }

      id = R.id.txt_lable_setting;
      TextView txtLableSetting = rootView.findViewById(id);
      if (txtLableSetting == null) {
        break missingId;
      }

      id = R.id.txt_lable_vod;
      TextView txtLableVod = rootView.findViewById(id);
      if (txtLableVod == null) {
        break missingId;
      }

      id = R.id.txt_lable_vpn;
      TextView txtLableVpn = rootView.findViewById(id);
      if (txtLableVpn == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtPlay;
      ImageView txtPlay = rootView.findViewById(id);
      if (txtPlay == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtRecentlyMovies;
      TextView txtRecentlyMovies = rootView.findViewById(id);
      if (txtRecentlyMovies == null) {
        break missingId;
      }

      id = R.id.txtRecentlySeries;
      TextView txtRecentlySeries = rootView.findViewById(id);
      if (txtRecentlySeries == null) {
        break missingId;
      }

      id = R.id.txtSeriesNoData;
      TextView txtSeriesNoData = rootView.findViewById(id);
      if (txtSeriesNoData == null) {
        break missingId;
      }

      id = R.id.txt_tickertitle;
      TextView txtTickertitle = rootView.findViewById(id);
      if (txtTickertitle == null) {
        break missingId;
      }

      id = R.id.txtTrailer;
      ImageView txtTrailer = rootView.findViewById(id);
      if (txtTrailer == null) {
        break missingId;
      }

      id = R.id.txtVodNoData;
      TextView txtVodNoData = rootView.findViewById(id);
      if (txtVodNoData == null) {
        break missingId;
      }

      id = R.id.txttickertext;
      MarqueeView txttickertext = rootView.findViewById(id);
      if (txttickertext == null) {
        break missingId;
      }

      id = R.id.vodserieshg;
      HorizontalGridView vodserieshg = rootView.findViewById(id);
      if (vodserieshg == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to ConstraintLayout
      // happens only here, so a root of another type throws ClassCastException after all child
      // lookups have succeeded.
      return new SixteenDashboardBinding((ConstraintLayout) rootView, appLogo, clBottomLayout,
          clNavigation, clVod, flMenulayout, ivAppList, ivBackgroundmanager, ivLockAppList,
          ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch, ivSetting, ivSwitchAccount,
          ivWifi, llCatchUp, llEpg, llFavourite, llLivetv, llMovies, llMultiScreen, llRecent,
          llRecording, llSearch, llSeries, llSeriesScreen, llSettings, llTickerinfo, llTime,
          llUpgradeToPremium, llVpn, llvod, progressLoadingSeries, progressLoadingVodSeries,
          recyclerConnections, rlTickerinfo, seriesHG, skyRoundCorner, tvAccountName, tvExpireDate,
          txtFav, txtImdb, txtLableCatchup, txtLableEpg, txtLableFav, txtLableHis, txtLableLivetv,
          txtLableMultiscreen, txtLableRecording, txtLableSearch, txtLableSeries, txtLableSetting,
          txtLableVod, txtLableVpn, txtName, txtPlay, txtRating, txtRecentlyMovies,
          txtRecentlySeries, txtSeriesNoData, txtTickertitle, txtTrailer, txtVodNoData,
          txttickertext, vodserieshg);
    }
    // Turns the integer ID into its resource name in package:type/entry form, so the message names
    // the missing view. Example: if ll_vpn is absent, the break leaves id equal to R.id.ll_vpn and
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches only other exception types will
    // not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
