/*
 * Handles four more splash-screen buttons, chosen by mode: back, line tool, reset and brush tool.
 * Each one writes to static state in SplashActivity and its SplashView, the same state
 * SplashButtonListener changes. Line and reset both leave the line icon highlighted, and brush is
 * the only action that switches the view to touch mode 1.
 */
package app.editor.handlers;

import android.view.View;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashView;
import state.AppState;

import java.util.Objects;

public final class SplashClickListener implements View.OnClickListener {
   public final int mode;
   public final SplashActivity splash;

   public SplashClickListener(SplashActivity splash, int mode) {
      this.mode = mode;
      this.splash = splash;
   }

   @Override
   public final void onClick(View clicked) {
      switch(this.mode) {
      case 0:
         SplashActivity activity = this.splash;
         Objects.requireNonNull(activity);
         // Each back press adds to the shared click counter in AppState.
         ++AppState.clickCount;
         // onBackPressed runs first, and finish() is then called explicitly.
         activity.onBackPressed();
         activity.finish();
         return;
      case 1:
         SplashActivity lineScreen = this.splash;
         lineScreen.lineIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         lineScreen.shapeIcon.setImageResource(R.color.transparent);
         lineScreen.brushIcon.setImageResource(R.color.transparent);
         lineScreen.clearIcon.setImageResource(R.color.transparent);
         lineScreen.fillIcon.setImageResource(R.color.transparent);
         // The shape list is hidden.
         lineScreen.recyclerLayout.setVisibility(View.GONE);
         SplashView lineView = SplashActivity.splashView;
         lineView.touchMode = 0;
         // Unlike the shape and clear tools, the line tool draws from the unmasked source bitmap,
         // not from createMask output.
         lineView.sourceBitmap = SplashActivity.sourceBitmap;
         lineView.refreshMatrixValues();
         SplashActivity.splashView.applyShader();
         SplashActivity.splashView.lastPointerId = -1;
         return;
      case 2:
         SplashActivity resetScreen = this.splash;
         // Reset leaves the line tool selected, with the same icon state as the line action.
         resetScreen.lineIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         resetScreen.shapeIcon.setImageResource(R.color.transparent);
         resetScreen.brushIcon.setImageResource(R.color.transparent);
         resetScreen.clearIcon.setImageResource(R.color.transparent);
         resetScreen.fillIcon.setImageResource(R.color.transparent);
         resetScreen.recyclerLayout.setVisibility(View.GONE);
         // The base bitmap is rebuilt from a fresh mask before initDrawing, and the stroke history
         // is cleared only after the view has been refit and restyled.
         SplashActivity.baseBitmap = resetScreen.createMask(SplashActivity.sourceBitmap);
         SplashActivity.splashView.initDrawing();
         SplashView resetView = SplashActivity.splashView;
         resetView.zoomScale = 1.0F;
         resetView.fitImage();
         SplashActivity.splashView.touchMode = 0;
         SplashActivity.splashView.updateBrushScale();
         SplashActivity.splashView.updateStrokeStyle();
         SplashActivity.strokeHistory.clear();
         return;
      default:
         SplashActivity brushScreen = this.splash;
         brushScreen.lineIcon.setImageResource(R.color.transparent);
         brushScreen.shapeIcon.setImageResource(R.color.transparent);
         brushScreen.brushIcon.setImageResource(R.drawable.ic_select_line_in_act_bg);
         brushScreen.clearIcon.setImageResource(R.color.transparent);
         brushScreen.fillIcon.setImageResource(R.color.transparent);
         // The brush action changes only the icons and the touch mode. The source bitmap and the
         // shape list stay as they were.
         SplashActivity.splashView.touchMode = 1;
      }
   }
}
