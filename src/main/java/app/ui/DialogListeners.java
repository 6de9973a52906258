/*
 * Callback types for ConfirmDialogs: the PIN dialog reports both outcomes, and the question
 * reports only yes.
 */
package app.ui;

import android.app.Dialog;

public class DialogListeners {

    public interface DialogCallback {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public interface DialogConfirmListener {
        void onConfirm(Dialog dialog);
    }
}
