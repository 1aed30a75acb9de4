/*
 * Keeps the eraser brush radius in step with a seek bar, redrawing the view and showing the raw
 * progress as the size label.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;

public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EraseActivity activity;

   public RadiusSeekListener(EraseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      DrawView view = this.activity.eraserView;
      // Progress changes before the eraser view exists are ignored.
      if (view != null) {
         // The radius is progress plus 2, so progress 0 still gives radius 2.
         view.setRadius(progress + 2);
         this.activity.eraserView.invalidate();
         this.activity.brushSizeText.setText(String.valueOf(progress));
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
   }
}
