/*
 * Thin static wrappers that set a view's horizontal and vertical scale separately.
 */
package app.ui;

import android.view.View;

/** Scales cards as they gain and lose focus. */
public class ViewAnimator {

    public static void setScaleX(View view, float scale) {
        view.setScaleX(scale);
    }

    public static void setScaleY(View view, float scale) {
        view.setScaleY(scale);
    }
}
