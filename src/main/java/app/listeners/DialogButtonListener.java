/*
 * Closes the given android.app.AlertDialog when its button is clicked; the action code fixed at
 * construction decides whether AppState.clickCount is also counted.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import state.AppState;

public final class DialogButtonListener implements View.OnClickListener {

    public final int action;
    public final AlertDialog dialog;

    public DialogButtonListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 1 only dismiss. Any other value also raises AppState.clickCount before
        // dismissing.
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                // The count is raised before dismiss, so it is already updated when the dialog
                // closes.
                AppState.clickCount++;
                this.dialog.dismiss();
                break;
        }
    }
}
