/*
 * Click handler that counts the click, closes its dialog if it is still showing, and then starts a
 * new ApplyEffectTask on the held activity.
 */
package app.ads;

import android.app.AlertDialog;
import android.view.View;

import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity;

import state.AppState;
import util.NullChecks;

public final class DismissAndApplyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        try {
            AppState.clickCount++;
            AlertDialog alertDialog = dialog;
            NullChecks.checkNotNullExpressionValue(alertDialog, "dialog");
            // Dismiss runs only when the dialog is showing, but the effect task below starts in
            // either case.
            if (alertDialog.isShowing()) {
                dialog.dismiss();
            }
            // ApplyEffectTask is an inner class of ImageEffectActivity, so it is built from this
            // activity instance before execute() is called.
            activity.new ApplyEffectTask().execute();
        }catch (Exception e){

        }

    }

    public DismissAndApplyClickListener(ImageEffectActivity imageEffectActivity, AlertDialog dialog) {
        super();
        this.activity = imageEffectActivity;
        this.dialog = dialog;
    }
  public final  ImageEffectActivity activity;
  public  final AlertDialog dialog;
}
