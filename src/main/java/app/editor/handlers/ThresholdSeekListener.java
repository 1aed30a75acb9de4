/*
 * Applies the seek bar's value as the eraser threshold only when the user lets go, not while
 * dragging, and then starts a mask recompute from the last auto point.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;

public class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EraseActivity activity;

   public ThresholdSeekListener(EraseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
      DrawView view = this.activity.eraserView;
      if (view != null) {
         // The threshold is progress plus 10, so progress 0 gives 10.
         view.setThreshold(bar.getProgress() + 10);
         view = this.activity.eraserView;
         // recompute the mask only when a bitmap is loaded and no task is running
         if (view.bitmap != null && !view.isProcessing) {
            // The flag is set before execute, so releasing the bar again while the task runs does
            // not start a second one.
            view.isProcessing = true;
            view.new MaskTask(DrawView.lastAutoPoint).execute(new Void[0]);
         }

      }
   }
}
