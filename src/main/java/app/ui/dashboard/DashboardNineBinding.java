/*
 * Ties the views of the fragment_dashboard_nine layout to typed final fields, so callers reach
 * them without their own lookups. The path runs from inflate, which builds the view tree from
 * R.layout.fragment_dashboard_nine and can attach it to a parent, to bind, which finds each
 * required child by resource ID in a fixed order and passes them all to the private constructor.
 * bind either returns a binding with every field non-null or throws NullPointerException naming
 * the first ID it could not find, so no half-filled binding escapes. An instance holds only
 * references to views in the inflated tree and keeps no other state.
 */
package app.ui.dashboard;

import android.view.LayoutInflater;
import android.view.TextureView;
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
import androidx.viewbinding.ViewBinding;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.views.LiveHorizontalGridView;
import com.purpleplayer.iptv.android.views.MarqueeView;
import com.purpleplayer.iptv.android.views.SevenDashboardTextView;

/**
 * Meets the ViewBinding contract by returning the FrameLayout at the top of the inflated tree from
 * getRoot. Instances come only from bind, called directly or through inflate, because the
 * constructor is private.
 */
public final class DashboardNineBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the view it was given to FrameLayout. Outside code
     * reaches it through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView appLogo;

    /**
     * A separate FrameLayout found under R.id.fl_player, not the root FrameLayout held in
     * rootView.
     */
    @NonNull
    public final FrameLayout flPlayer;

    /**
     * ivAppList through ivWifi are ten ImageView fields. Each is found by the snake_case ID that
     * matches its name, for example ivLockAppList from R.id.iv_lock_app_list.
     */
    @NonNull
    public final ImageView ivAppList;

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
     * LinearLayout from R.id.ll_account. If the layout holds a view of another class under this
     * ID, the assignment in bind fails with ClassCastException rather than the
     * NullPointerException used for a missing view.
     */
    @NonNull
    public final LinearLayout llAccount;

    /**
     * The fields from llAddapps1 to llSettings, plus llVpn, are typed SevenDashboardTextView even
     * though their names start with ll. bind finds each one under the matching ll_ ID, such as
     * llCatchUp from R.id.ll_catch_up.
     */
    @NonNull
    public final SevenDashboardTextView llAddapps1;

    @NonNull
    public final SevenDashboardTextView llAppList;

    @NonNull
    public final SevenDashboardTextView llCatchUp;

    @NonNull
    public final SevenDashboardTextView llEpg;

    @NonNull
    public final SevenDashboardTextView llFavourite;

    @NonNull
    public final SevenDashboardTextView llLivetv;

    @NonNull
    public final SevenDashboardTextView llMovies;

    @NonNull
    public final SevenDashboardTextView llMultiScreen;

    @NonNull
    public final SevenDashboardTextView llRecent;

    @NonNull
    public final SevenDashboardTextView llRecording;

    @NonNull
    public final SevenDashboardTextView llRefreshdata;

    @NonNull
    public final SevenDashboardTextView llSearch;

    @NonNull
    public final SevenDashboardTextView llSeries;

    @NonNull
    public final SevenDashboardTextView llSettings;

    /**
     * llTickerinfo and llTime are LinearLayouts from R.id.ll_tickerinfo and R.id.ll_time, and
     * rlTickerinfo is a separate RelativeLayout from R.id.rl_tickerinfo.
     */
    @NonNull
    public final LinearLayout llTickerinfo;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final SevenDashboardTextView llVpn;

    /**
     * Found under R.id.llfirst, without the underscore the field name suggests. If either name is
     * changed, the lookup in bind must be edited to match.
     */
    @NonNull
    public final ConstraintLayout llFirst;

    /**
     * Found under R.id.llplaylist, which also has no underscore.
     */
    @NonNull
    public final LinearLayout llPlaylist;

    /**
     * The ID is R.id.progressBar_player, with an upper-case B, unlike the other snake_case IDs.
     */
    @NonNull
    public final ProgressBar progressBarPlayer;

    @NonNull
    public final RelativeLayout rlTickerinfo;

    /**
     * A LiveHorizontalGridView from R.id.rv_apps. bind only checks that this view exists and has
     * this type; nothing in this class configures it.
     */
    @NonNull
    public final LiveHorizontalGridView rvApps;

    /**
     * TextureView from R.id.texture_view. This class sets no surface listener on it, so any
     * surface handling comes from whoever uses the binding.
     */
    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvAccountName;

    /**
     * tvAccountName1 and tvExpireDate1 come from their own IDs ending in 1. They are distinct
     * lookups, not aliases of tvAccountName and tvExpireDate.
     */
    @NonNull
    public final TextView tvAccountName1;

    @NonNull
    public final TextView tvExpireDate;

    @NonNull
    public final TextView tvExpireDate1;

    @NonNull
    public final TextView txtTickertitle;

    /**
     * Comes from R.id.txttickertext, without the underscore that txt_tickertitle uses, and is
     * typed MarqueeView rather than TextView.
     */
    @NonNull
    public final MarqueeView txtTickertext;

    /**
     * Typed as plain View, from R.id.viewnotfound, so a caller has only View methods here unless
     * it casts.
     */
    @NonNull
    public final View viewNotFound;

    /**
     * Takes the views by position. Eleven parameters are ImageView, fifteen are
     * SevenDashboardTextView and five are TextView, so swapping two of the same type still
     * compiles but wires a field to the wrong view. The argument order in bind must therefore
     * follow this list.
     */
    private DashboardNineBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView2,
                                 @NonNull ImageView imageView3, @NonNull ImageView imageView4,
                                 @NonNull ImageView imageView5, @NonNull ImageView imageView6,
                                 @NonNull ImageView imageView7, @NonNull ImageView imageView8,
                                 @NonNull ImageView imageView9, @NonNull ImageView imageView10,
                                 @NonNull ImageView imageView11,
                                 @NonNull LinearLayout linearLayout, @NonNull SevenDashboardTextView sevenDashboardTextView,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView2, @NonNull SevenDashboardTextView sevenDashboardTextView3,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView4, @NonNull SevenDashboardTextView sevenDashboardTextView5,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView6, @NonNull SevenDashboardTextView sevenDashboardTextView7,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView8, @NonNull SevenDashboardTextView sevenDashboardTextView9,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView10, @NonNull SevenDashboardTextView sevenDashboardTextView11,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView12, @NonNull SevenDashboardTextView sevenDashboardTextView13,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView14,
                                 @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
                                 @NonNull SevenDashboardTextView sevenDashboardTextView15, @NonNull ConstraintLayout constraintLayout,
                                 @NonNull LinearLayout linearLayout4,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull RelativeLayout relativeLayout, @NonNull LiveHorizontalGridView liveHorizontalGridView,
                                 @NonNull TextureView textureView, @NonNull TextView textView,
                                 @NonNull TextView textView2, @NonNull TextView textView3,
                                 @NonNull TextView textView4, @NonNull TextView textView5,
                                 @NonNull MarqueeView marqueeView, @NonNull View view) {
        // The constructor only assigns fields and touches no view, so building the binding has no
        // side effects on the tree.
        this.rootView = rootView;
        this.appLogo = imageView;
        this.flPlayer = frameLayout;
        this.ivAppList = imageView2;
        this.ivLockAppList = imageView3;
        this.ivLogout = imageView4;
        this.ivRadio = imageView5;
        this.ivRefresh = imageView6;
        this.ivReminderList = imageView7;
        this.ivSearch = imageView8;
        this.ivSetting = imageView9;
        this.ivSwitchAccount = imageView10;
        this.ivWifi = imageView11;
        this.llAccount = linearLayout;
        this.llAddapps1 = sevenDashboardTextView;
        this.llAppList = sevenDashboardTextView2;
        this.llCatchUp = sevenDashboardTextView3;
        this.llEpg = sevenDashboardTextView4;
        this.llFavourite = sevenDashboardTextView5;
        this.llLivetv = sevenDashboardTextView6;
        this.llMovies = sevenDashboardTextView7;
        this.llMultiScreen = sevenDashboardTextView8;
        this.llRecent = sevenDashboardTextView9;
        this.llRecording = sevenDashboardTextView10;
        this.llRefreshdata = sevenDashboardTextView11;
        this.llSearch = sevenDashboardTextView12;
        this.llSeries = sevenDashboardTextView13;
        this.llSettings = sevenDashboardTextView14;
        this.llTickerinfo = linearLayout2;
        this.llTime = linearLayout3;
        this.llVpn = sevenDashboardTextView15;
        this.llFirst = constraintLayout;
        this.llPlaylist = linearLayout4;
        this.progressBarPlayer = progressBar;
        this.rlTickerinfo = relativeLayout;
        this.rvApps = liveHorizontalGridView;
        this.textureView = textureView;
        this.tvAccountName = textView;
        this.tvAccountName1 = textView2;
        this.tvExpireDate = textView3;
        this.tvExpireDate1 = textView4;
        this.txtTickertitle = textView5;
        this.txtTickertext = marqueeView;
        this.viewNotFound = view;
    }

    /**
     * Returns the FrameLayout that was passed to bind, with no new lookup.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. Because LayoutInflater generates
     * layout params only when a parent ViewGroup is supplied, the root's layout attributes then
     * get no params from a parent.
     */
    @NonNull
    public static DashboardNineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null viewGroup, because addView is then called
     * on it; true with null throws NullPointerException at that call.
     */
    @NonNull
    public static DashboardNineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the
        // layout's own root and not the parent. When a parent is given, it still supplies layout
        // params for that root.
        View root = layoutInflater.inflate(R.layout.fragment_dashboard_nine, viewGroup, false);
        // Attaching by hand after inflation keeps root pointing at the inflated FrameLayout, which
        // bind needs for its cast. With attachToRoot true, the inflater would have returned
        // viewGroup instead.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Lookups run after any attach. If a required view is missing, the tree has already been
        // added to viewGroup when bind throws.
        return bind(root);
    }

    /**
     * view must be the root of this layout. findViewById searches view and its descendants, so
     * passing a child finds fewer views and throws. A root that is not a FrameLayout fails with
     * ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static DashboardNineBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress and is updated before each findViewById, so
        // when a check fails and control drops to the throw, i names that view. For example, if
        // R.id.ll_epg is absent, i is R.id.ll_epg at the throw, and no lookup after it runs.
        int i = R.id.app_logo;
        ImageView appLogo = view.findViewById(R.id.app_logo);
        // The checks nest instead of returning early, so each later lookup runs only if every
        // earlier one found its view. When several views are absent, the first one in this order
        // is the one reported.
        if (appLogo != null) {
            i = R.id.fl_player;
            FrameLayout flPlayer = view.findViewById(R.id.fl_player);
            if (flPlayer != null) {
            i = R.id.iv_app_list;
            ImageView ivAppList = view.findViewById(R.id.iv_app_list);
            if (ivAppList != null) {
                i = R.id.iv_lock_app_list;
                ImageView ivLockAppList = view.findViewById(R.id.iv_lock_app_list);
                if (ivLockAppList != null) {
                i = R.id.iv_logout;
                ImageView ivLogout = view.findViewById(R.id.iv_logout);
                if (ivLogout != null) {
                i = R.id.iv_radio;
                ImageView ivRadio = view.findViewById(R.id.iv_radio);
                if (ivRadio != null) {
                i = R.id.iv_refresh;
                ImageView ivRefresh = view.findViewById(R.id.iv_refresh);
                if (ivRefresh != null) {
                i = R.id.iv_reminder_list;
                ImageView ivReminderList = view.findViewById(R.id.iv_reminder_list);
                if (ivReminderList != null) {
                i = R.id.iv_search;
                ImageView ivSearch = view.findViewById(R.id.iv_search);
                if (ivSearch != null) {
                i = R.id.iv_setting;
                ImageView ivSetting = view.findViewById(R.id.iv_setting);
                if (ivSetting != null) {
                i = R.id.iv_switch_account;
                ImageView ivSwitchAccount = view.findViewById(R.id.iv_switch_account);
                if (ivSwitchAccount != null) {
                i = R.id.iv_wifi;
                ImageView ivWifi = view.findViewById(R.id.iv_wifi);
                if (ivWifi != null) {
                i = R.id.ll_account;
                LinearLayout llAccount = view.findViewById(R.id.ll_account);
                if (llAccount != null) {
                i = R.id.ll_addapps1;
                SevenDashboardTextView llAddapps1 = view.findViewById(R.id.ll_addapps1);
                if (llAddapps1 != null) {
                i = R.id.ll_app_list;
                SevenDashboardTextView llAppList = view.findViewById(R.id.ll_app_list);
                if (llAppList != null) {
                i = R.id.ll_catch_up;
                SevenDashboardTextView llCatchUp = view.findViewById(R.id.ll_catch_up);
                if (llCatchUp != null) {
                i = R.id.ll_epg;
                SevenDashboardTextView llEpg = view.findViewById(R.id.ll_epg);
                if (llEpg != null) {
                i = R.id.ll_favourite;
                SevenDashboardTextView llFavourite = view.findViewById(R.id.ll_favourite);
                if (llFavourite != null) {
                i = R.id.ll_livetv;
                SevenDashboardTextView llLivetv = view.findViewById(R.id.ll_livetv);
                if (llLivetv != null) {
                i = R.id.ll_movies;
                SevenDashboardTextView llMovies = view.findViewById(R.id.ll_movies);
                if (llMovies != null) {
                i = R.id.ll_multi_screen;
                SevenDashboardTextView llMultiScreen = view.findViewById(R.id.ll_multi_screen);
                if (llMultiScreen != null) {
                i = R.id.ll_recent;
                SevenDashboardTextView llRecent = view.findViewById(R.id.ll_recent);
                if (llRecent != null) {
                    // From here on the same find-then-check step repeats for the remaining IDs. A
                    // new required view needs its own step inside the innermost check and a
                    // matching constructor argument.
                    i = R.id.ll_recording;
                    SevenDashboardTextView llRecording = view.findViewById(R.id.ll_recording);
                    if (llRecording != null) {
                        i = R.id.ll_refreshdata;
                        SevenDashboardTextView llRefreshdata = view.findViewById(R.id.ll_refreshdata);
                        if (llRefreshdata != null) {
                            i = R.id.ll_search;
                            SevenDashboardTextView llSearch = view.findViewById(R.id.ll_search);
                            if (llSearch != null) {
                                i = R.id.ll_series;
                                SevenDashboardTextView llSeries = view.findViewById(R.id.ll_series);
                                if (llSeries != null) {
                                    i = R.id.ll_settings;
                                    SevenDashboardTextView llSettings = view.findViewById(R.id.ll_settings);
                                    if (llSettings != null) {
                                        i = R.id.ll_tickerinfo;
                                        LinearLayout llTickerinfo = view.findViewById(R.id.ll_tickerinfo);
                                        if (llTickerinfo != null) {
                                            i = R.id.ll_time;
                                            LinearLayout llTime = view.findViewById(R.id.ll_time);
                                            if (llTime != null) {
                                                i = R.id.ll_vpn;
                                                SevenDashboardTextView llVpn = view.findViewById(R.id.ll_vpn);
                                                if (llVpn != null) {
                                                    i = R.id.llfirst;
                                                    ConstraintLayout llFirst = view.findViewById(R.id.llfirst);
                                                    if (llFirst != null) {
                                                        i = R.id.llplaylist;
                                                        LinearLayout llPlaylist = view.findViewById(R.id.llplaylist);
                                                        if (llPlaylist != null) {
                                                            i = R.id.progressBar_player;
                                                            ProgressBar progressBarPlayer = view.findViewById(R.id.progressBar_player);
                                                            if (progressBarPlayer != null) {
                                                            i = R.id.rl_tickerinfo;
                                                            RelativeLayout rlTickerinfo = view.findViewById(R.id.rl_tickerinfo);
                                                            if (rlTickerinfo != null) {
                                                            i = R.id.rv_apps;
                                                            LiveHorizontalGridView rvApps = view.findViewById(R.id.rv_apps);
                                                            if (rvApps != null) {
                                                            i = R.id.texture_view;
                                                            TextureView textureView = view.findViewById(R.id.texture_view);
                                                            if (textureView != null) {
                                                            i = R.id.tv_account_name;
                                                            TextView tvAccountName = view.findViewById(R.id.tv_account_name);
                                                            if (tvAccountName != null) {
                                                            i = R.id.tv_account_name1;
                                                            TextView tvAccountName1 = view.findViewById(R.id.tv_account_name1);
                                                            if (tvAccountName1 != null) {
                                                            i = R.id.tv_expire_date;
                                                            TextView tvExpireDate = view.findViewById(R.id.tv_expire_date);
                                                            if (tvExpireDate != null) {
                                                            i = R.id.tv_expire_date1;
                                                            TextView tvExpireDate1 = view.findViewById(R.id.tv_expire_date1);
                                                            if (tvExpireDate1 != null) {
                                                            i = R.id.txt_tickertitle;
                                                            TextView txtTickertitle = view.findViewById(R.id.txt_tickertitle);
                                                            if (txtTickertitle != null) {
                                                            i = R.id.txttickertext;
                                                            MarqueeView txtTickertext = view.findViewById(R.id.txttickertext);
                                                            if (txtTickertext != null) {
                                                            // This is the last lookup, so reaching the return
                                                            // below means every required view was found.
                                                            i = R.id.viewnotfound;
                                                            View viewNotFound = view.findViewById(R.id.viewnotfound);
                                                            if (viewNotFound != null) {
                                                            // The arguments must stay in the constructor's
                                                            // parameter order. The cast of view to FrameLayout
                                                            // happens only here, after all lookups.
                                                            return new DashboardNineBinding((FrameLayout) view, appLogo, flPlayer, ivAppList, ivLockAppList, ivLogout, ivRadio, ivRefresh, ivReminderList, ivSearch, ivSetting, ivSwitchAccount, ivWifi, llAccount, llAddapps1,
                                                            llAppList, llCatchUp, llEpg, llFavourite, llLivetv, llMovies, llMultiScreen, llRecent, llRecording, llRefreshdata, llSearch, llSeries, llSettings, llTickerinfo, llTime, llVpn, llFirst, llPlaylist,
                                                            progressBarPlayer, rlTickerinfo, rvApps, textureView, tvAccountName, tvAccountName1,
                                                            tvExpireDate, tvExpireDate1, txtTickertitle, txtTickertext, viewNotFound);
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only by falling out of the nested checks, which means exactly one
        // lookup failed, identified by i.
        // getResourceName turns the integer ID into its full package:type/entry name, which makes
        // the message readable without a resource table. A NullPointerException is thrown so that
        // callers treat a missing view the same way as a null reference.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
