/*
 * Keeps the eraser brush offset in step with a seek bar. Each progress change is shifted by -150
 * before it reaches the view, the view is redrawn, and the raw progress is shown as text.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;

public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final EraseActivity activity;

   public OffsetSeekListener(EraseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      DrawView view = this.activity.eraserView;
      // Changes are ignored until the eraser view exists.
      if (view != null) {
         // Example: progress 150 gives offset 0, and progress 0 gives -150.
         view.setOffset(progress - 150);
         this.activity.eraserView.invalidate();
         this.activity.brushOffsetText.setText(String.valueOf(progress));
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar bar) {
   }
}
