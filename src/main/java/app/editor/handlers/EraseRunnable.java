/*
 * Runs one of three erase-screen jobs, chosen by mode. Mode 0 blocks its thread while a mode 2
 * redo runs on the UI thread, then closes the import dialog. Mode 1 starts the import: it paints a
 * background scaled to the screen, shows a non-cancelable progress dialog, starts EraseLoadTask
 * mode 1 on a new thread, and attaches EraseDismissListener so setup continues once the worker
 * dismisses the dialog. Mode 2 steps the eraser history forward by one entry and updates the undo
 * and redo counts.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.widget.ImageView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;
import imaging.ImageUtils;

import java.util.Objects;

public final class EraseRunnable implements Runnable {
   public final EraseActivity activity;
   public final int mode;

   public EraseRunnable(EraseActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         EraseActivity owner = this.activity;
         Objects.requireNonNull(owner);

         try {
            // The redo is queued on the UI thread, and this thread then waits 500 ms before
            // closing redoDialog.
            owner.runOnUiThread(new EraseRunnable(owner, 2));
            Thread.sleep(500L);
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (owner.redoDialog.isShowing()) {
            owner.redoDialog.dismiss();
         }
         break;
      case 1:
         EraseActivity host = this.activity;
         ImageView cover;
         int width;
         int height;
         int backgroundRes;
         // isReady chooses between two background drawables. Either one is scaled to the screen
         // width and the available height.
         if (host.isReady) {
            cover = host.backgroundCover;
            width = host.screenWidth;
            height = host.availableHeight;
            backgroundRes = R.drawable.tbg3;
         } else {
            cover = host.backgroundCover;
            width = host.screenWidth;
            height = host.availableHeight;
            backgroundRes = R.drawable.tbg;
         }

         cover.setImageBitmap(ImageUtils.loadScaledResource(host, backgroundRes, width, height));
         ImageUtils.recycleResource(host, backgroundRes);
         if (!host.isFinishing()) {
            // The failure flag is cleared before loading starts, so a flag left from an earlier
            // import cannot send this dismissal down the error path.
            host.isMaskEdited = false;
            if (!host.isFinishing()) {
               host.redoDialog = ProgressDialog.show(host, "", host.getResources().getString(R.string.importing_image), true);
               host.redoDialog.setCancelable(false);
            }

            // the image is prepared off the UI thread while the progress dialog is shown
            (new Thread(new EraseLoadTask(host, 1))).start();
            // The dismiss listener continues setup after the worker thread closes the dialog. A
            // finishing activity gets neither the dialog nor the listener.
            if (!host.isFinishing()) {
               host.redoDialog.setOnDismissListener(new EraseDismissListener(host));
            }
         }
         break;
      default:
         DrawView view = this.activity.eraserView;
         view.busy = false;
         view.history.size();
         view.history.size();
         // Redo is possible only while entries exist past historyIndex. For example, with size 5
         // it works up to index 3.
         if (view.historyIndex + 1 < view.history.size()) {
            view.setImageBitmap(view.cachedBitmap);
            ++view.historyIndex;
            view.updateState();
            if (view.listener != null) {
               int undoCount = view.historyIndex + 1;
               view.listener.onUndoStateChanged(true, undoCount);
               DrawView.EraseCallback callback = view.listener;
               // Example: with history.size() 5 and historyIndex 2 after the step, undo shows 3
               // and redo shows 2.
               int redoCount = view.history.size() - (view.historyIndex + 1);
               callback.onRedoStateChanged(true, redoCount);
            }

            // Once the index reaches the last entry, redo is reported as disabled with count 0.
            if (view.historyIndex + 1 >= view.history.size() && view.listener != null) {
               DrawView.EraseCallback lastCallback = view.listener;
               int redoCount = view.history.size() - (view.historyIndex + 1);
               lastCallback.onRedoStateChanged(false, redoCount);
            }
         }
      }

   }
}
