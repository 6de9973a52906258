/*
 * TextView that keeps a marquee scrolling by acting as if it always held focus. init, called from
 * every constructor, sets single-line marquee ellipsizing with endless repeat. isFocused always
 * answers true, and focus-loss callbacks are dropped while focus gains still reach TextView.
 */
package com.purpleplayer.iptv.android.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line TextView that scrolls its text as a marquee, forever, without needing focus
 * (used for the dashboard ticker).
 */
public class MarqueeView extends TextView {

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Marquee scrolling needs a single line; with several lines the text would wrap instead of
        // scrolling.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A positive count would stop the scroll after that many passes.
        setMarqueeRepeatLimit(-1);
    }

    /** Always "focused", so TextView keeps the marquee running. */
    @Override
    public boolean isFocused() {
        return true;
    }

    /** Ignores focus loss, which would otherwise stop the marquee. */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }

    /** Ignores window focus loss, which would otherwise stop the marquee. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
