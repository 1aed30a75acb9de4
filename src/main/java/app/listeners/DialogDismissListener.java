package app.listeners;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;

import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;

import o6.a_2;

/**
 * Every kind just dismisses the dialog. Kind 0 is the "later" button of MainActivity's rating
 * dialog.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                a_2 adManager = MainActivity.interstitialAd;
                alertDialog.dismiss();
                return;
            default:
                AlertDialog alertDialog2 = this.dialog;
                Bitmap bitmap = BgChange_new_Activity.resultBitmap;
                alertDialog2.dismiss();
                return;
        }
    }
}
