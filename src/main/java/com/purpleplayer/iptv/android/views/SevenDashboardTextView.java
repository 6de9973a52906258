/*
 * Plain TextView set up in init, which every constructor calls, so D-pad navigation can land on it
 * and its label stays centred at any size.
 */
package com.purpleplayer.iptv.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dashboard tile that is just its label: a focusable TextView with centred text.
 */
public class SevenDashboardTextView extends TextView {

    public SevenDashboardTextView(Context context) {
        super(context);
        init();
    }

    public SevenDashboardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SevenDashboardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this, focus navigation skips a plain TextView.
        setFocusable(true);
        setGravity(Gravity.CENTER);
    }
}
