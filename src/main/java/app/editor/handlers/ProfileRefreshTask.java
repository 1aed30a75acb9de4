/*
 * Refreshes the profile screen in two steps. Mode 0 posts a mode 1 task to the content view's
 * queue. Mode 1 refreshes only if a refresh is still pending, and it clears the flag first so
 * repeated posts cause a single refresh.
 */
package app.editor.handlers;

import zaldezo.sweet.selfie.camera.dripeffect.activities.ProfileActivity;

public final class ProfileRefreshTask implements Runnable {
   public final int mode;
   public final ProfileActivity profile;

   public ProfileRefreshTask(ProfileActivity profile, int mode) {
      this.mode = mode;
      this.profile = profile;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ProfileActivity activity = this.profile;
         activity.contentView.post(new ProfileRefreshTask(activity, 1));
         return;
      default:
         ProfileActivity pendingActivity = this.profile;
         if (pendingActivity.isRefreshPending) {
            // The flag is cleared before refreshProfile, so any other queued mode 1 task finds
            // nothing to do.
            pendingActivity.isRefreshPending = false;
            pendingActivity.refreshProfile();
         }

      }
   }
}
