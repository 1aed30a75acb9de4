/*
 * Click handler that counts the click in the shared AppState counter and then dismisses its
 * Dialog, which can be any Dialog and not only an AlertDialog.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import state.AppState;

public final class DismissDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState.clickCount++;
        dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

  public  final Dialog dialog;
}
