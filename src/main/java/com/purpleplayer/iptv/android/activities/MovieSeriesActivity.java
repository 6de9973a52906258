/*
 * Hosts MovieSeriesListFragment and holds the state that fragment reads from its activity: the
 * connection and media type from the intent, and the parental PIN from the preferences. All three
 * are set before the fragment is added. The detail fragment later replaces the list in the same
 * container.
 */
package com.purpleplayer.iptv.android.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;
import com.purpleplayer.iptv.android.fragments.MovieSeriesListFragment;
import com.purpleplayer.iptv.android.models.ConnectionInfoModel;

import app.ui.dashboard.MovieSeriesDetailBinding;

/** The movies or series ("media_type" "series") of the connection in the "connectionInfoModel" extra. */
public class MovieSeriesActivity extends FragmentActivity {
    public ConnectionInfoModel connectionInfoModel;
    public String parentalControlPin;
    public String mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfoModel = (ConnectionInfoModel) getIntent().getSerializableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        // Read once at creation, so a PIN changed while this screen is open is not seen here.
        parentalControlPin = MyApplication.getInstance().getPrefManager().getParentalPin();
        setContentView(MovieSeriesDetailBinding.inflate(getLayoutInflater()).getRoot());
        // After a recreation the fragment manager restores the list fragment itself, and adding
        // another here would put a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MovieSeriesListFragment()).commit();
        }
    }
}
