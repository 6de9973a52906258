/*
 * Small static helpers for logging, date text, pixel sizes and PIN checks.
 */
package app.notification;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null", so the log call always gets text.
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Turns a server date, either unix seconds ("1700000000") or "yyyy-MM-dd HH:mm:ss", into
     * "dd-MMM-yyyy HH:mm:ss" in the default locale, the form the sort comparators parse. Anything
     * else is returned as it came.
     */
    public static String normalizeDate(String date) {
        if (date == null) {
            // A null date becomes an empty string rather than an exception.
            return "";
        }
        SimpleDateFormat target = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.getDefault());
        try {
            // Whole seconds become milliseconds, so 86400 becomes 86400000, one day after the
            // epoch. Text that is not a number throws NumberFormatException, which moves on to the
            // second pattern.
            return target.format(new Date(Long.parseLong(date.trim()) * 1000L));
        } catch (NumberFormatException notSeconds) {
            try {
                // parse reads from the start of the text and ignores anything after the pattern. A
                // failure returns the input unchanged.
                return target.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
            } catch (ParseException notDate) {
                return date;
            }
        }
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, so 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Whether a parental PIN has been set. */
    public static boolean hasPin(String pin) {
        return pin != null && !pin.isEmpty();
    }
}
