/*
 * Wraps the dashboard layout resource and exposes 43 of its child views as typed final fields, so
 * callers can reach them without repeated id lookups. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each required id beneath the root in a fixed order and
 * hands the views to the private constructor only when every lookup succeeds. A missing view stops
 * bind at the first gap with a NullPointerException naming that id, so a returned instance always
 * has every field set; getRoot returns the FrameLayout that the caller places on screen.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.views.MarqueeView;

public final class DashboardBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind casts the view it receives to FrameLayout, so this
   * is that same object, and getRoot hands it out.
   */
  @NonNull
  private final FrameLayout rootView;
  
  /**
   * The eleven ImageView fields from here through wifiIcon are looked up in bind in the same order
   * as they are declared; each is non-null once bind returns.
   */
  @NonNull
  public final ImageView appLogo;
  
  @NonNull
  public final ImageView appListIcon;
  
  @NonNull
  public final ImageView lockAppListIcon;
  
  @NonNull
  public final ImageView logoutIcon;
  
  @NonNull
  public final ImageView radioIcon;
  
  @NonNull
  public final ImageView refreshIcon;
  
  @NonNull
  public final ImageView reminderListIcon;
  
  @NonNull
  public final ImageView searchIcon;
  
  @NonNull
  public final ImageView settingIcon;
  
  @NonNull
  public final ImageView switchAccountIcon;
  
  @NonNull
  public final ImageView wifiIcon;
  
  /**
   * LinearLayout fields, fifteen in all through vpnLayout; bind fetches each as a LinearLayout, so
   * if the layout puts one of these ids on another view type the assignment fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout catchUpLayout;
  
  @NonNull
  public final LinearLayout epgLayout;
  
  @NonNull
  public final LinearLayout favouriteLayout;
  
  @NonNull
  public final LinearLayout liveTvLayout;
  
  @NonNull
  public final LinearLayout moviesLayout;
  
  @NonNull
  public final LinearLayout multiScreenLayout;
  
  @NonNull
  public final LinearLayout recentLayout;
  
  @NonNull
  public final LinearLayout recordingLayout;
  
  @NonNull
  public final LinearLayout searchLayout;
  
  @NonNull
  public final LinearLayout seriesLayout;
  
  @NonNull
  public final LinearLayout settingsLayout;
  
  @NonNull
  public final LinearLayout tickerInfoLayout;
  
  @NonNull
  public final LinearLayout timeLayout;
  
  @NonNull
  public final LinearLayout upgradePremiumLayout;
  
  @NonNull
  public final LinearLayout vpnLayout;
  
  /**
   * Only RelativeLayout in the binding, found under rl_tickerinfo, distinct from the LinearLayout
   * tickerInfoLayout found under ll_tickerinfo.
   */
  @NonNull
  public final RelativeLayout tickerRelativeLayout;
  
  /**
   * TextView fields run from here through tickerTitleText; the label fields match ids beginning
   * txt_lable, and historyLabel is bound to txt_lable_his.
   */
  @NonNull
  public final TextView accountNameText;
  
  @NonNull
  public final TextView expireDateText;
  
  @NonNull
  public final TextView catchUpLabel;
  
  @NonNull
  public final TextView epgLabel;
  
  @NonNull
  public final TextView favouriteLabel;
  
  @NonNull
  public final TextView historyLabel;
  
  @NonNull
  public final TextView liveTvLabel;
  
  @NonNull
  public final TextView multiScreenLabel;
  
  @NonNull
  public final TextView recordingLabel;
  
  @NonNull
  public final TextView searchLabel;
  
  @NonNull
  public final TextView seriesLabel;
  
  @NonNull
  public final TextView settingLabel;
  
  @NonNull
  public final TextView vodLabel;
  
  @NonNull
  public final TextView vpnLabel;
  
  @NonNull
  public final TextView tickerTitleText;
  
  /**
   * The only field typed as MarqueeView; the view under txttickertext must be that class or a
   * subclass, otherwise the implicit cast on assignment in bind throws.
   */
  @NonNull
  public final MarqueeView tickerText;
  
  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself performs no checks and only stores references.
   */
  private DashboardBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView appListIcon, @NonNull ImageView lockAppListIcon, @NonNull ImageView logoutIcon,
      @NonNull ImageView radioIcon, @NonNull ImageView refreshIcon, @NonNull ImageView reminderListIcon,
      @NonNull ImageView searchIcon, @NonNull ImageView settingIcon, @NonNull ImageView switchAccountIcon,
      @NonNull ImageView wifiIcon, @NonNull LinearLayout catchUpLayout, @NonNull LinearLayout epgLayout,
      @NonNull LinearLayout favouriteLayout, @NonNull LinearLayout liveTvLayout,
      @NonNull LinearLayout moviesLayout, @NonNull LinearLayout multiScreenLayout,
      @NonNull LinearLayout recentLayout, @NonNull LinearLayout recordingLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout seriesLayout,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout tickerInfoLayout,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout upgradePremiumLayout, @NonNull LinearLayout vpnLayout,
      @NonNull RelativeLayout tickerRelativeLayout, @NonNull TextView accountNameText,
      @NonNull TextView expireDateText, @NonNull TextView catchUpLabel, @NonNull TextView epgLabel,
      @NonNull TextView favouriteLabel, @NonNull TextView historyLabel, @NonNull TextView liveTvLabel,
      @NonNull TextView multiScreenLabel, @NonNull TextView recordingLabel, @NonNull TextView searchLabel,
      @NonNull TextView seriesLabel, @NonNull TextView settingLabel, @NonNull TextView vodLabel,
      @NonNull TextView vpnLabel, @NonNull TextView tickerTitleText, @NonNull MarqueeView tickerText) {
    // Every field is final and assigned once here, so a binding keeps referring to the same view
    // objects for its whole life.
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appListIcon = appListIcon;
    this.lockAppListIcon = lockAppListIcon;
    this.logoutIcon = logoutIcon;
    this.radioIcon = radioIcon;
    this.refreshIcon = refreshIcon;
    this.reminderListIcon = reminderListIcon;
    this.searchIcon = searchIcon;
    this.settingIcon = settingIcon;
    this.switchAccountIcon = switchAccountIcon;
    this.wifiIcon = wifiIcon;
    this.catchUpLayout = catchUpLayout;
    this.epgLayout = epgLayout;
    this.favouriteLayout = favouriteLayout;
    this.liveTvLayout = liveTvLayout;
    this.moviesLayout = moviesLayout;
    this.multiScreenLayout = multiScreenLayout;
    this.recentLayout = recentLayout;
    this.recordingLayout = recordingLayout;
    this.searchLayout = searchLayout;
    this.seriesLayout = seriesLayout;
    this.settingsLayout = settingsLayout;
    this.tickerInfoLayout = tickerInfoLayout;
    this.timeLayout = timeLayout;
    this.upgradePremiumLayout = upgradePremiumLayout;
    this.vpnLayout = vpnLayout;
    this.tickerRelativeLayout = tickerRelativeLayout;
    this.accountNameText = accountNameText;
    this.expireDateText = expireDateText;
    this.catchUpLabel = catchUpLabel;
    this.epgLabel = epgLabel;
    this.favouriteLabel = favouriteLabel;
    this.historyLabel = historyLabel;
    this.liveTvLabel = liveTvLabel;
    this.multiScreenLabel = multiScreenLabel;
    this.recordingLabel = recordingLabel;
    this.searchLabel = searchLabel;
    this.seriesLabel = seriesLabel;
    this.settingLabel = settingLabel;
    this.vodLabel = vodLabel;
    this.vpnLabel = vpnLabel;
    this.tickerTitleText = tickerTitleText;
    this.tickerText = tickerText;
  }
  
  /**
   * Satisfies ViewBinding with the narrower FrameLayout return type, a covariant override of the
   * interface method that returns View.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is left detached for the caller to add.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  /**
   * Inflates, optionally attaches, then delegates to bind, so both inflate overloads share the
   * same missing-view check.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. LayoutInflater then uses
    // parent only to build the root's layout params and returns the inflated root instead of
    // parent, and the root is the view that bind needs.
    View root = inflater.inflate(R.layout.fragment_purple_dashboard, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView call, so a missing id still throws with the root already
    // attached to parent.
    return bind(root);
  }
  
  /**
   * Checks the given hierarchy for every required id and builds the binding; it works on an
   * already-inflated view as well as from inflate. The root must be a FrameLayout, or the cast at
   * construction throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out past the return, so code after the block runs
    // only on failure. The label can share its name with the later String because Java keeps
    // labels in a separate namespace.
    missingId: {
      // Each step writes id before its lookup so that, on a break, id still holds the id that
      // failed; findViewById searches rootView and its descendants and returns null when nothing
      // matches.
      id = R.id.app_logo;
      // findViewById is generic, so the cast to ImageView happens on this assignment; a view of
      // another type with this id throws ClassCastException here instead of reaching the
      // missing-view path.
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }
      id = R.id.iv_app_list;
      ImageView appListIcon = rootView.findViewById(id);
      if (appListIcon == null) {
        break missingId;
      }
      id = R.id.iv_lock_app_list;
      ImageView lockAppListIcon = rootView.findViewById(id);
      if (lockAppListIcon == null) {
        break missingId;
      }
      id = R.id.iv_logout;
      ImageView logoutIcon = rootView.findViewById(id);
      if (logoutIcon == null) {
        break missingId;
      }
      id = R.id.iv_radio;
      ImageView radioIcon = rootView.findViewById(id);
      if (radioIcon == null) {
        break missingId;
      }
      id = R.id.iv_refresh;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }
      id = R.id.iv_reminder_list;
      ImageView reminderListIcon = rootView.findViewById(id);
      if (reminderListIcon == null) {
        break missingId;
      }
      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.iv_setting;
      ImageView settingIcon = rootView.findViewById(id);
      if (settingIcon == null) {
        break missingId;
      }
      id = R.id.iv_switch_account;
      ImageView switchAccountIcon = rootView.findViewById(id);
      if (switchAccountIcon == null) {
        break missingId;
      }
      id = R.id.iv_wifi;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }
      // Lookup order decides which id is reported: if both ll_catch_up and ll_epg are absent, the
      // break here fires first and the message names only ll_catch_up.
      id = R.id.ll_catch_up;
      LinearLayout catchUpLayout = rootView.findViewById(id);
      if (catchUpLayout == null) {
        break missingId;
      }
      id = R.id.ll_epg;
      LinearLayout epgLayout = rootView.findViewById(id);
      if (epgLayout == null) {
        break missingId;
      }
      id = R.id.ll_favourite;
      LinearLayout favouriteLayout = rootView.findViewById(id);
      if (favouriteLayout == null) {
        break missingId;
      }
      id = R.id.ll_livetv;
      LinearLayout liveTvLayout = rootView.findViewById(id);
      if (liveTvLayout == null) {
        break missingId;
      }
      id = R.id.ll_movies;
      LinearLayout moviesLayout = rootView.findViewById(id);
      if (moviesLayout == null) {
        break missingId;
      }
      id = R.id.ll_multi_screen;
      LinearLayout multiScreenLayout = rootView.findViewById(id);
      if (multiScreenLayout == null) {
        break missingId;
      }
      id = R.id.ll_recent;
      LinearLayout recentLayout = rootView.findViewById(id);
      if (recentLayout == null) {
        break missingId;
      }
      id = R.id.ll_recording;
      LinearLayout recordingLayout = rootView.findViewById(id);
      if (recordingLayout == null) {
        break missingId;
      }
      id = R.id.ll_search;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      id = R.id.ll_series;
      LinearLayout seriesLayout = rootView.findViewById(id);
      if (seriesLayout == null) {
        break missingId;
      }
      id = R.id.ll_settings;
      LinearLayout settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }
      id = R.id.ll_tickerinfo;
      LinearLayout tickerInfoLayout = rootView.findViewById(id);
      if (tickerInfoLayout == null) {
        break missingId;
      }
      id = R.id.ll_time;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }
      id = R.id.ll_upgrade_to_premium;
      LinearLayout upgradePremiumLayout = rootView.findViewById(id);
      if (upgradePremiumLayout == null) {
        break missingId;
      }
      id = R.id.ll_vpn;
      LinearLayout vpnLayout = rootView.findViewById(id);
      if (vpnLayout == null) {
        break missingId;
      }
      id = R.id.rl_tickerinfo;
      RelativeLayout tickerRelativeLayout = rootView.findViewById(id);
      if (tickerRelativeLayout == null) {
        break missingId;
      }
      id = R.id.tv_account_name;
      TextView accountNameText = rootView.findViewById(id);
      if (accountNameText == null) {
        break missingId;
      }
      id = R.id.tv_expire_date;
      TextView expireDateText = rootView.findViewById(id);
      if (expireDateText == null) {
        break missingId;
      }
      id = R.id.txt_lable_catchup;
      TextView catchUpLabel = rootView.findViewById(id);
      if (catchUpLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_epg;
      TextView epgLabel = rootView.findViewById(id);
      if (epgLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_fav;
      TextView favouriteLabel = rootView.findViewById(id);
      if (favouriteLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_his;
      TextView historyLabel = rootView.findViewById(id);
      if (historyLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_livetv;
      TextView liveTvLabel = rootView.findViewById(id);
      if (liveTvLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_multiscreen;
      TextView multiScreenLabel = rootView.findViewById(id);
      if (multiScreenLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_recording;
      TextView recordingLabel = rootView.findViewById(id);
      if (recordingLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_search;
      TextView searchLabel = rootView.findViewById(id);
      if (searchLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_series;
      TextView seriesLabel = rootView.findViewById(id);
      if (seriesLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_setting;
      TextView settingLabel = rootView.findViewById(id);
      if (settingLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_vod;
      TextView vodLabel = rootView.findViewById(id);
      if (vodLabel == null) {
        break missingId;
      }
      id = R.id.txt_lable_vpn;
      TextView vpnLabel = rootView.findViewById(id);
      if (vpnLabel == null) {
        break missingId;
      }
      id = R.id.txt_tickertitle;
      TextView tickerTitleText = rootView.findViewById(id);
      if (tickerTitleText == null) {
        break missingId;
      }
      // Last lookup; once it succeeds, all 43 locals are non-null and the constructor call below
      // is reached.
      id = R.id.txttickertext;
      MarqueeView tickerText = rootView.findViewById(id);
      if (tickerText == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order; since many share a type, swapping two
      // of the same type would compile but attach views to the wrong fields.
      return new DashboardBinding((FrameLayout) rootView, appLogo, appListIcon, lockAppListIcon,
          logoutIcon, radioIcon, refreshIcon, reminderListIcon, searchIcon, settingIcon,
          switchAccountIcon, wifiIcon, catchUpLayout, epgLayout, favouriteLayout, liveTvLayout,
          moviesLayout, multiScreenLayout, recentLayout, recordingLayout, searchLayout, seriesLayout,
          settingsLayout, tickerInfoLayout, timeLayout, upgradePremiumLayout, vpnLayout,
          tickerRelativeLayout, accountNameText, expireDateText, catchUpLabel, epgLabel,
          favouriteLabel, historyLabel, liveTvLabel, multiScreenLabel, recordingLabel, searchLabel,
          seriesLabel, settingLabel, vodLabel, vpnLabel, tickerTitleText, tickerText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name, for example one ending in id/ll_epg when that view was the first
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind, and the exception
    // propagates out of both inflate overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
