/*
 * Builds the two dialogs: one that asks for the parental PIN, and a yes/no question. Each dialog
 * passes the clicked Dialog to the caller's listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.dream.tv.pro.R;
import com.purpleplayer.iptv.android.MyApplication;

public class ConfirmDialogs {

    /**
     * Asks for the parental PIN. onConfirm is called only when the PIN typed matches the one kept
     * in the preferences, onCancel otherwise.
     */
    public static void show(Context context, DialogListeners.DialogCallback callback) {
        EditText pinInput = new EditText(context);
        // A number keypad with the digits masked as they are typed.
        pinInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        pinInput.setHint(R.string.parental_pin_hint);
        new AlertDialog.Builder(context)
                .setTitle(R.string.parental_pin_title)
                .setView(pinInput)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The PIN is compared as text with the stored one, so the typed digits must
                    // match exactly.
                    if (pinInput.getText().toString().equals(MyApplication.getInstance().getPrefManager().getParentalPin())) {
                        callback.onConfirm((Dialog) dialog);
                    } else {
                        // A wrong PIN is reported through onCancel, so callers cannot tell a
                        // mismatch apart from a cancel.
                        callback.onCancel((Dialog) dialog);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel((Dialog) dialog))
                .show();
    }

    /** A yes/no question; the listener hears only the yes. */
    public static void showConfirm(Context context, String message, DialogListeners.DialogConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.confirm_title)
                .setMessage(message)
                .setPositiveButton(R.string.confirm_yes, (dialog, which) -> listener.onConfirm((Dialog) dialog))
                .setNegativeButton(R.string.confirm_no, null)
                .show();
    }
}
