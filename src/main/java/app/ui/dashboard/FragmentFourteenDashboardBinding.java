/*
 * Connects the dashboard layout resource to typed references for its child views. Either inflate
 * method inflates R.layout.fragment_fourteen_dashboard and passes the resulting root to bind. bind
 * can also be called on an already inflated view. bind looks up every required child by ID, in a
 * fixed order, and hands all of them to the private constructor. The result is all-or-nothing:
 * either every field is filled with a non-null view, or bind throws a NullPointerException naming
 * the first missing ID, so no half-filled instance can exist.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;
import com.libsdk.utils.SkyRoundCornerLayout;
import com.purpleplayer.iptv.android.views.MarqueeView;

/**
 * Instances are immutable holders: every field is final and assigned exactly once in the
 * constructor. The only way to obtain one is through inflate or bind.
 */
public final class FragmentFourteenDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view object that bind received,
   * cast to FrameLayout, so the layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final FrameLayout menuLayout;

  @NonNull
  public final ImageView appListIcon;

  @NonNull
  public final ImageView backgroundManagerIcon;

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
  public final LinearLayout upgradeToPremiumLayout;

  @NonNull
  public final LinearLayout vpnLayout;

  @NonNull
  public final LinearLayout vodLayout;

  @NonNull
  public final ProgressBar vodSeriesLoadingBar;

  /**
   * Declared as the leanback HorizontalGridView type, so the matching element in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final HorizontalGridView connectionsGrid;

  @NonNull
  public final RelativeLayout tickerInfoContainer;

  @NonNull
  public final SkyRoundCornerLayout roundCornerLayout;

  @NonNull
  public final TextView noDataText;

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
   * Typed as the custom MarqueeView rather than TextView, so the layout element with ID
   * txttickertext must be a MarqueeView.
   */
  @NonNull
  public final MarqueeView tickerText;

  @NonNull
  public final HorizontalGridView vodSeriesGrid;

  /**
   * Only bind calls this constructor. The parameter order must match the argument order in bind's
   * return statement exactly. Many neighbouring parameters share a type, such as the run of
   * TextView labels, so swapping two arguments would still compile but would silently wire a field
   * to the wrong view.
   */
  private FragmentFourteenDashboardBinding(@NonNull FrameLayout root,
      @NonNull ImageView appLogo, @NonNull FrameLayout mainLayout, @NonNull FrameLayout menuLayout,
      @NonNull ImageView appListIcon, @NonNull ImageView backgroundManagerIcon, @NonNull ImageView lockAppListIcon,
      @NonNull ImageView logoutIcon, @NonNull ImageView radioIcon, @NonNull ImageView refreshIcon,
      @NonNull ImageView reminderListIcon, @NonNull ImageView searchIcon, @NonNull ImageView settingIcon,
      @NonNull ImageView switchAccountIcon, @NonNull ImageView wifiIcon,
      @NonNull LinearLayout catchUpLayout, @NonNull LinearLayout epgLayout,
      @NonNull LinearLayout favouriteLayout, @NonNull LinearLayout liveTvLayout,
      @NonNull LinearLayout moviesLayout, @NonNull LinearLayout multiScreenLayout,
      @NonNull LinearLayout recentLayout, @NonNull LinearLayout recordingLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout seriesLayout,
      @NonNull LinearLayout settingsLayout, @NonNull LinearLayout tickerInfoLayout,
      @NonNull LinearLayout timeLayout, @NonNull LinearLayout upgradeToPremiumLayout,
      @NonNull LinearLayout vpnLayout, @NonNull LinearLayout vodLayout,
      @NonNull ProgressBar vodSeriesLoadingBar, @NonNull HorizontalGridView connectionsGrid,
      @NonNull RelativeLayout tickerInfoContainer,
      @NonNull SkyRoundCornerLayout roundCornerLayout, @NonNull TextView noDataText,
      @NonNull TextView accountNameText, @NonNull TextView expireDateText, @NonNull TextView catchUpLabel,
      @NonNull TextView epgLabel, @NonNull TextView favouriteLabel, @NonNull TextView historyLabel,
      @NonNull TextView liveTvLabel, @NonNull TextView multiScreenLabel, @NonNull TextView recordingLabel,
      @NonNull TextView searchLabel, @NonNull TextView seriesLabel, @NonNull TextView settingLabel,
      @NonNull TextView vodLabel, @NonNull TextView vpnLabel, @NonNull TextView tickerTitleText,
      @NonNull MarqueeView tickerText, @NonNull HorizontalGridView vodSeriesGrid) {
    // The assignments do no checking of their own; non-null values are guaranteed only because
    // bind has already rejected every null lookup.
    this.root = root;
    this.appLogo = appLogo;
    this.mainLayout = mainLayout;
    this.menuLayout = menuLayout;
    this.appListIcon = appListIcon;
    this.backgroundManagerIcon = backgroundManagerIcon;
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
    this.upgradeToPremiumLayout = upgradeToPremiumLayout;
    this.vpnLayout = vpnLayout;
    this.vodLayout = vodLayout;
    this.vodSeriesLoadingBar = vodSeriesLoadingBar;
    this.connectionsGrid = connectionsGrid;
    this.tickerInfoContainer = tickerInfoContainer;
    this.roundCornerLayout = roundCornerLayout;
    this.noDataText = noDataText;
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
    this.vodSeriesGrid = vodSeriesGrid;
  }

  /**
   * Returns the exact view passed to bind, which is the top of the inflated layout. A caller that
   * used inflate without attaching must add this view to a hierarchy itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Delegates with no parent and no attachment. The root's layout_ parameters therefore have no
   * parent to be generated against, and the returned root is not part of any hierarchy until the
   * caller adds it.
   */
  @NonNull
  public static FragmentFourteenDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourteenDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater returns the parent instead of the inflated root, so bind would search
    // the wrong view. The parent is still passed so the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_fourteen_dashboard, parent, false);
    // Attachment is done here by hand so that the inflated root, not the parent, flows on to bind.
    // Precondition: attachToParent true needs a non-null parent, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the subtree of the inflated root, so adding it to the parent first does
    // not widen the search.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required IDs, not only a freshly inflated one.
   * For example, it can be used on a root from an existing hierarchy.
   */
  @NonNull
  public static FragmentFourteenDashboardBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The labeled block gives a single failure exit: every failed lookup breaks out past the
    // return and falls through to the throw below. The only normal way out of the block is the
    // return. If, say, ll_epg were absent, id would hold R.id.ll_epg at the break, none of the
    // later lookups would run, and the exception would name ll_epg. Only the first missing ID is
    // ever reported, even when several are absent.
    missingId: {
      id = R.id.app_logo;
      // findViewById checks rootView itself and then its descendants, returning the first match
      // found. If two children share an ID, the first one found is the one bound.
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.fl_mainlayout;
      FrameLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.fl_menulayout;
      FrameLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.iv_app_list;
      ImageView appListIcon = rootView.findViewById(id);
      if (appListIcon == null) {
        break missingId;
      }

      id = R.id.iv_backgroundmanager;
      ImageView backgroundManagerIcon = rootView.findViewById(id);
      if (backgroundManagerIcon == null) {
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

      // From here the lookups use the generic findViewById, which casts to the declared local
      // type. A view that exists with the right ID but the wrong class fails with a
      // ClassCastException at the assignment, not with the missing-view exception below.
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
      LinearLayout upgradeToPremiumLayout = rootView.findViewById(id);
      if (upgradeToPremiumLayout == null) {
        break missingId;
      }

      id = R.id.ll_vpn;
      LinearLayout vpnLayout = rootView.findViewById(id);
      if (vpnLayout == null) {
        break missingId;
      }

      // The ID is used exactly as named in the resource, llvod, unlike the ll_ prefix of the
      // neighbouring layout IDs. Renaming either side breaks the lookup at run time, not at
      // compile time, only if the R constant is left stale.
      id = R.id.llvod;
      LinearLayout vodLayout = rootView.findViewById(id);
      if (vodLayout == null) {
        break missingId;
      }

      id = R.id.progressLoadingVodSeries;
      ProgressBar vodSeriesLoadingBar = rootView.findViewById(id);
      if (vodSeriesLoadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_connections;
      // The field is typed HorizontalGridView, so a plain RecyclerView in the layout under this ID
      // would fail the cast rather than report a missing view.
      HorizontalGridView connectionsGrid = rootView.findViewById(id);
      if (connectionsGrid == null) {
        break missingId;
      }

      id = R.id.rl_tickerinfo;
      RelativeLayout tickerInfoContainer = rootView.findViewById(id);
      if (tickerInfoContainer == null) {
        break missingId;
      }

      id = R.id.skyRoundCorner;
      SkyRoundCornerLayout roundCornerLayout = rootView.findViewById(id);
      if (roundCornerLayout == null) {
        break missingId;
      }

      id = R.id.text_no_data_found;
      TextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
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

      // MarqueeView is a TextView-like custom type here only by declaration. The lookup succeeds
      // only if the layout element is declared with that exact class or a subclass.
      id = R.id.txttickertext;
      MarqueeView tickerText = rootView.findViewById(id);
      if (tickerText == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every local is non-null and control reaches the
      // return.
      id = R.id.vodserieshg;
      HorizontalGridView vodSeriesGrid = rootView.findViewById(id);
      if (vodSeriesGrid == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a layout whose root is not
      // a FrameLayout fails here with a ClassCastException even when every child exists. The
      // arguments are listed in the same order as the constructor parameters.
      return new FragmentFourteenDashboardBinding((FrameLayout) rootView, appLogo, mainLayout,
          menuLayout, appListIcon, backgroundManagerIcon, lockAppListIcon, logoutIcon, radioIcon,
          refreshIcon, reminderListIcon, searchIcon, settingIcon, switchAccountIcon, wifiIcon,
          catchUpLayout, epgLayout, favouriteLayout, liveTvLayout, moviesLayout, multiScreenLayout,
          recentLayout, recordingLayout, searchLayout, seriesLayout, settingsLayout,
          tickerInfoLayout, timeLayout, upgradeToPremiumLayout, vpnLayout, vodLayout,
          vodSeriesLoadingBar, connectionsGrid, tickerInfoContainer, roundCornerLayout,
          noDataText, accountNameText, expireDateText, catchUpLabel, epgLabel,
          favouriteLabel, historyLabel, liveTvLabel, multiScreenLabel, recordingLabel,
          searchLabel, seriesLabel, settingLabel, vodLabel, vpnLabel, tickerTitleText,
          tickerText, vodSeriesGrid);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null. getResourceName
    // turns it into the package:type/entry form, which makes the message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception. It propagates to whoever called bind or inflate,
    // typically during view creation, so a layout edit that drops or renames a required ID
    // surfaces as a crash at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
