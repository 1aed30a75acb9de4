/*
 * Closes the AlertDialog it was built with when its view is clicked; MainClickListener2 uses it
 * for the rating dialog's later button with kind 0.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both branches call dismiss() on the same dialog, so any kind value gives the same
        // result.
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                alertDialog.dismiss();
                return;
            default:
                AlertDialog alertDialog2 = this.dialog;
                alertDialog2.dismiss();
                return;
        }
    }
}
