/*
 * Handles four splash-screen buttons, chosen by mode. Mode 0 passes the drawn bitmap back through
 * a static field and finishes with a result. Modes 1 and 2 switch to the shape and clear tools:
 * each rebuilds the view's source from a mask of the static source bitmap and reapplies the
 * shader. The default mode switches to fill: it resets zoom, recomputes stroke width from the
 * brush seek bar and refits the image. Every tool mode highlights only its own icon. State lives
 * mostly in static fields of SplashActivity shared with SplashClickListener.
 */
package app.editor.handlers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import adapters.SplashColorAdapter;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashView;
import fileutil.BitmapLoader;
import state.AppState;

import java.util.Objects;

public final class SplashButtonListener implements View.OnClickListener {
   public final int mode;
   public final SplashActivity splash;

   public SplashButtonListener(SplashActivity splash, int mode) {
      this.mode = mode;
      this.splash = splash;
   }

   @Override
   public final void onClick(View clicked) {
      switch(this.mode) {
      case 0:
         Activity activity = this.splash;
         Objects.requireNonNull(activity);
         // Each press adds to the shared click counter in AppState.
         ++AppState.clickCount;
         Bitmap drawn = SplashActivity.splashView.drawnBitmap;
         // The result bitmap is passed through a static field. When drawnBitmap is null, the
         // previous resultBitmap is kept.
         if (drawn != null) {
            BitmapLoader.resultBitmap = drawn;
         }

         Intent intent = new Intent(activity, PhotoEditorActivity.class);
         intent.putExtra("MESSAGE", "done");
         // -1 is Activity.RESULT_OK. The caller receives the intent with MESSAGE set to "done".
         activity.setResult(-1, intent);
         activity.finish();
         return;
      case 1:
         SplashActivity shapeScreen = this.splash;
         // Only the shape icon gets the selection background, and the other four icons are cleared
         // to transparent.
         shapeScreen.lineIcon.setImageResource(R.color.transparent);
         shapeScreen.shapeIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         shapeScreen.brushIcon.setImageResource(R.color.transparent);
         shapeScreen.clearIcon.setImageResource(R.color.transparent);
         shapeScreen.fillIcon.setImageResource(R.color.transparent);
         // Only the shape tool shows the shape list.
         shapeScreen.recyclerLayout.setVisibility(View.VISIBLE);
         // Touch mode 0 is used by the shape, clear, line and reset actions. Only the brush action
         // in SplashClickListener sets 1.
         SplashActivity.splashView.touchMode = 0;
         SplashActivity.splashView.sourceBitmap = shapeScreen.createMask(SplashActivity.sourceBitmap);
         SplashActivity.splashView.refreshMatrixValues();
         SplashActivity.splashView.applyShader();
         // The shape and clear tools use -2 here, while the line tool in SplashClickListener uses
         // -1.
         SplashActivity.splashView.lastPointerId = -2;
         // The shape selection goes back to position 0. The adapter may be absent, which is why
         // both steps check for null.
         SplashColorAdapter adapter = (SplashColorAdapter)shapeScreen.shapeRecycler.getAdapter();
         if (adapter != null) {
            adapter.selectedPosition = 0;
         }

         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }

         return;
      case 2:
         SplashActivity clearScreen = this.splash;
         clearScreen.lineIcon.setImageResource(R.color.transparent);
         clearScreen.shapeIcon.setImageResource(R.color.transparent);
         clearScreen.brushIcon.setImageResource(R.color.transparent);
         clearScreen.clearIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         clearScreen.fillIcon.setImageResource(R.color.transparent);
         // The clear tool hides the shape list but otherwise rebuilds the source just as the shape
         // tool does, without touching the adapter.
         clearScreen.recyclerLayout.setVisibility(View.GONE);
         SplashActivity.splashView.touchMode = 0;
         SplashActivity.splashView.sourceBitmap = clearScreen.createMask(SplashActivity.sourceBitmap);
         SplashActivity.splashView.refreshMatrixValues();
         SplashActivity.splashView.applyShader();
         SplashActivity.splashView.lastPointerId = -2;
         return;
      default:
         // The fill action leaves touchMode, the source bitmap and the shape list's visibility as
         // they were.
         SplashActivity fillScreen = this.splash;
         fillScreen.lineIcon.setImageResource(R.color.transparent);
         fillScreen.shapeIcon.setImageResource(R.color.transparent);
         fillScreen.fillIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         fillScreen.clearIcon.setImageResource(R.color.transparent);
         fillScreen.brushIcon.setImageResource(R.color.transparent);
         SplashView view = SplashActivity.splashView;
         // Zoom is set to 1 before the width is computed, so the width is progress plus 10. For
         // example, progress 20 gives 30.
         view.zoomScale = 1.0F;
         view.strokeWidth = (float)(SplashActivity.brushSizeSeekBar.getProgress() + 10) / SplashActivity.splashView.zoomScale;
         SplashActivity.splashView.fitImage();
         SplashActivity.splashView.updateBrushScale();
      }
   }
}
