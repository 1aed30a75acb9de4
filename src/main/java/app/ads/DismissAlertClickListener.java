/*
 * Click handler that counts the click in the shared AppState counter and then closes the
 * AlertDialog given at construction.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.View;

import state.AppState;

public final class DismissAlertClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AppState.clickCount++;
        dialog.dismiss();
    }

    public DismissAlertClickListener(AlertDialog dialog) {

        this.dialog = dialog;
    }

  public  final AlertDialog dialog;
}
