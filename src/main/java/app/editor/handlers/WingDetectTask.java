/*
 * Runs one of two wing-screen steps, chosen by mode. Mode 0 refreshes the wing only when detection
 * is pending and an original bitmap exists, clearing the flag first. The other mode checks the
 * current bitmap's colors and shows it in the wing view.
 */
package app.editor.handlers;

import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.WingActivity;

public final class WingDetectTask implements Runnable {
   public final int mode;
   public final WingActivity wing;

   public WingDetectTask(WingActivity wing, int mode) {
      this.mode = mode;
      this.wing = wing;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         WingActivity activity = this.wing;
         // Clearing isDetecting before refreshing means repeated posts refresh only once.
         if (activity.isDetecting && activity.originalBitmap != null) {
            activity.isDetecting = false;
            activity.refreshWing();
         }

         return;
      default:
         WingActivity wingActivity = this.wing;
         Bitmap bitmap = wingActivity.currentBitmap;
         // Palette generation runs synchronously on this thread. A null dominant swatch only
         // triggers the warning toast, and the bitmap is displayed either way.
         if ((new Palette.Builder(bitmap)).generate().getDominantSwatch() == null) {
            Toast.makeText(wingActivity, wingActivity.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
         }

         wingActivity.wingView.setImageBitmap(wingActivity.currentBitmap);
      }
   }
}
