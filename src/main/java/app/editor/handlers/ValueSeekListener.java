/*
 * Maps seek-bar progress to the eraser offset, shifted by -150, redraws the view and shows the raw
 * progress in extractOffsetText.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;

public class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EraseActivity activity;

   public ValueSeekListener(EraseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      DrawView view = this.activity.eraserView;
      // Progress changes before the eraser view exists are ignored.
      if (view != null) {
         // Example: progress 100 gives offset -50.
         view.setOffset(progress - 150);
         this.activity.eraserView.invalidate();
         this.activity.extractOffsetText.setText(String.valueOf(progress));
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
   }
}
