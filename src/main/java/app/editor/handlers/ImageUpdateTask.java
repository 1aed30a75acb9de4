/*
 * Stores an image resource and an enabled state for one ImageView and applies both when run, so
 * the two updates can be deferred together as a single step.
 */
package app.editor.handlers;

import android.widget.ImageView;

public final class ImageUpdateTask implements Runnable {
   public final boolean enabled;
   public final int resId;
   public final ImageView view;

   public ImageUpdateTask(ImageView view, int resId, boolean enabled) {
      this.view = view;
      this.resId = resId;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      ImageView target = this.view;
      int resource = this.resId;
      boolean isEnabled = this.enabled;
      target.setImageResource(resource);
      target.setEnabled(isEnabled);
   }
}
