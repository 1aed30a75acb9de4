/*
 * In mode 0, posts a WingDetectTask mode 0 to the wing view's message queue so the
 * pending-detection check runs later on the UI thread. Any other mode calls refreshWing directly.
 */
package app.editor.handlers;

import zaldezo.sweet.selfie.camera.dripeffect.activities.WingActivity;

public final class WingPostTask implements Runnable {
   public final int mode;
   public final WingActivity wing;

   public WingPostTask(WingActivity wing, int mode) {
      this.mode = mode;
      this.wing = wing;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         WingActivity activity = this.wing;
         activity.wingView.post(new WingDetectTask(activity, 0));
         return;
      default:
         this.wing.refreshWing();
      }
   }
}
