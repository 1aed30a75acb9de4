/*
 * Runs when the import progress dialog closes and picks the erase screen's next step. If loading
 * flagged a failure, it closes any dialog still showing, shows an import error toast and finishes
 * the activity. Otherwise it sets up the eraser view.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import state.AppState;

import java.util.Objects;

public final class EraseDismissListener implements DialogInterface.OnDismissListener {
   public final EraseActivity activity;

   public EraseDismissListener(EraseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      EraseActivity owner = this.activity;
      Objects.requireNonNull(owner);
      ++AppState.clickCount;
      // isMaskEdited is set true by EraseLoadTask mode 1 when there is no source bitmap or when
      // loading throws.
      if (owner.isMaskEdited) {
         ProgressDialog progress = owner.redoDialog;
         if (progress != null && progress.isShowing()) {
            owner.redoDialog.dismiss();
         }

         Toast.makeText(owner, owner.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
         owner.finish();
      } else {
         try {
            // Setup errors are only logged, so the activity stays open even if the view could not
            // be built.
            owner.initEraserView();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
