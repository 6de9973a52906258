/*
 * Picks the dashboard layout named in the preferences and gives it the connection from the
 * launching intent. The "nine" and default layouts are inflated here directly. The "fourteen" and
 * "sixteen" layouts are fragments that call back into showAccount and openScreens from their own
 * views. The connection is kept in a static field so those fragments can read it, and open starts
 * no screen while that field is null.
 */
package com.purpleplayer.iptv.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.fragments.DashboardFourteenFragment;
import com.purpleplayer.iptv.android.fragments.DashboardSixTeenFragment;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import app.ui.dashboard.DashboardBinding;
import app.ui.dashboard.DashboardNineBinding;

/**
 * The start screen: the dashboard the preferences name, for the connection in the
 * "connectionInfoModel" extra.
 */
public class DashBoardActivity extends FragmentActivity {
    /**
     * Static and only ever overwritten with a non-null value, so an intent without the extra keeps
     * the connection from an earlier launch in the same process.
     */
    public static ConnectionInfoModel connectionInfoModel;
    /**
     * Set only for the fragment layouts and left null for the inflated ones; the check after the
     * switch depends on this to decide whether to commit a fragment.
     */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectionInfoModel connection = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        if (connection != null) {
            connectionInfoModel = connection;
        }
        // Any value other than the three named ones falls through to the default layout.
        switch (MyApplication.getInstance().getPrefManager().getDashboard()) {
            case "nine":
                DashboardNineBinding nine = DashboardNineBinding.inflate(getLayoutInflater());
                setContentView(nine.getRoot());
                showAccount(nine.tvAccountName, nine.tvExpireDate);
                // Layout nine has two account-name and expiry pairs, and both get the same values.
                showAccount(nine.tvAccountName1, nine.tvExpireDate1);
                openScreens(nine.llMovies, nine.llSeries, nine.llSearch, nine.ivSearch, nine.llRecent, nine.ivReminderList);
                break;
            case "fourteen":
                currentFragment = new DashboardFourteenFragment();
                break;
            case "sixteen":
                currentFragment = new DashboardSixTeenFragment();
                break;
            default:
                DashboardBinding purple = DashboardBinding.inflate(getLayoutInflater());
                setContentView(purple.getRoot());
                showAccount(purple.accountNameText, purple.expireDateText);
                openScreens(purple.moviesLayout, purple.seriesLayout, purple.searchLayout, purple.searchIcon, purple.recentLayout, purple.reminderListIcon);
        }
        if (currentFragment != null) {
            // android.R.id.content is the activity's root content view, so the fragment fills the
            // screen without a setContentView call of its own.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, currentFragment).commit();
        }
    }

    /** The connection's account name and expiry date. */
    public void showAccount(TextView accountName, TextView expiryDate) {
        // Without a connection the two views keep the text the layout gives them.
        if (connectionInfoModel != null) {
            accountName.setText(connectionInfoModel.getFriendly_name());
            // The expiry value is passed as the format argument of the expiry_date string
            // resource.
            expiryDate.setText(getString(R.string.expiry_date, connectionInfoModel.getExpiry()));
        }
    }

    /** Wires the tiles this app serves to their screens; the other tiles stay as laid out. */
    public void openScreens(View movies, View series, View search, View searchIcon, View recent, View reminderList) {
        // Movies and series open the same screen, and media_type tells it which catalogue to load.
        movies.setOnClickListener(v -> open(MovieSeriesActivity.class, "movies"));
        series.setOnClickListener(v -> open(MovieSeriesActivity.class, "series"));
        search.setOnClickListener(v -> open(UniversalSearchHistoryLiveActivity.class, "universal_search"));
        searchIcon.setOnClickListener(v -> open(UniversalSearchHistoryLiveActivity.class, "universal_search"));
        recent.setOnClickListener(v -> open(UniversalSearchHistoryLiveActivity.class, "universal_history"));
        // The reminder screen reads no media type, so the extra is null.
        reminderList.setOnClickListener(v -> open(ReminderActivity.class, null));
    }

    /** Opens a screen of the connection; without a connection there is nothing to open. */
    private void open(Class<?> screen, String mediaType) {
        if (connectionInfoModel != null) {
            // Each target screen reads the connection back from this extra, not from the static
            // field.
            startActivity(new Intent(this, screen).putExtra("connectionInfoModel", connectionInfoModel).putExtra("media_type", mediaType));
        }
    }
}
