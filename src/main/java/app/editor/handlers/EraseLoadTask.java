/*
 * Runs one of three erase-screen jobs, chosen by mode. Mode 0 blocks its thread while a mode 2
 * undo runs on the UI thread, then closes the undo dialog. Mode 1 prepares the source image off
 * the UI thread: it keeps an editable copy, pads the image with a transparent border, fits it to
 * the screen, and then dismisses the import dialog. That dismissal hands control to
 * EraseDismissListener. Mode 2 steps the eraser history back by one entry and reports the new undo
 * and redo counts to the view's listener.
 */
package app.editor.handlers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import eraser.DrawView;
import utils.BitmapCropper;
import utils.DensityUtils;

import java.util.Objects;

public final class EraseLoadTask implements Runnable {
   public final EraseActivity activity;
   public final int mode;

   public EraseLoadTask(EraseActivity activity, int mode) {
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
            // The undo is queued on the UI thread, and this thread then waits 500 ms before
            // closing undoDialog.
            owner.runOnUiThread(new EraseLoadTask(owner, 2));
            Thread.sleep(500L);
         } catch (Exception e) {
            e.printStackTrace();
         }

         if (owner.undoDialog.isShowing()) {
            owner.undoDialog.dismiss();
         }
         break;
      case 1:
         EraseActivity loader = this.activity;
         Objects.requireNonNull(loader);

         try {
            // A missing source is not thrown as an error: it only sets isMaskEdited, which the
            // dismiss listener later reports as an import error.
            Bitmap source = EraseActivity.originalBitmap;
            if (source == null) {
               loader.isMaskEdited = true;
            } else {
               // The unpadded original is kept as a mutable copy in baseBitmap before
               // originalBitmap is replaced below.
               loader.baseBitmap = source.copy(source.getConfig(), true);
               int padding = DensityUtils.toPixels(loader, 42);
               // The recorded width and height are those of the image before padding is added.
               EraseActivity.bitmapWidth = EraseActivity.originalBitmap.getWidth();
               EraseActivity.bitmapHeight = EraseActivity.originalBitmap.getHeight();
               // surround the image with a transparent border of the padding size
               Bitmap padded = Bitmap.createBitmap(EraseActivity.originalBitmap.getWidth() + padding + padding, EraseActivity.originalBitmap.getHeight() + padding + padding, EraseActivity.originalBitmap.getConfig());
               Canvas canvas = new Canvas(padded);
               canvas.drawColor(Color.TRANSPARENT);
               float inset = (float)padding;
               canvas.drawBitmap(EraseActivity.originalBitmap, inset, inset, null);
               EraseActivity.originalBitmap = padded;
               // Example with screenWidth 1080 and availableHeight 1500: a padded 900x1200 image
               // is smaller on both sides and is scaled. A 1200x1000 image is too wide and is
               // scaled. A 1080x1200 image matches the width exactly, so it is left as is.
               if (padded.getWidth() > loader.screenWidth || EraseActivity.originalBitmap.getHeight() > loader.availableHeight || EraseActivity.originalBitmap.getWidth() < loader.screenWidth && EraseActivity.originalBitmap.getHeight() < loader.availableHeight) {
                  EraseActivity.originalBitmap = BitmapCropper.scale(EraseActivity.originalBitmap, loader.screenWidth, loader.availableHeight);
               }
            }

            Thread.sleep(1000L);
         } catch (OutOfMemoryError | Exception e) {
            // OutOfMemoryError is caught as well, so a failed copy or allocation ends in the same
            // failure flag and dialog close as any other exception.
            e.printStackTrace();
            loader.isMaskEdited = true;
            if (!loader.isFinishing() && loader.redoDialog.isShowing()) {
               ProgressDialog progress = loader.redoDialog;
               if (progress != null) {
                  progress.dismiss();
               }
            }
         }

         // Dismissing redoDialog fires EraseDismissListener, which reads isMaskEdited to decide
         // between the error path and eraser setup.
         if (!loader.isFinishing()) {
            ProgressDialog progress = loader.redoDialog;
            if (progress != null && progress.isShowing()) {
               loader.redoDialog.dismiss();
            }
         }
         break;
      default:
         // Mode 2 undo: it shows cachedBitmap and moves historyIndex back by one.
         DrawView view = this.activity.eraserView;
         view.busy = false;
         view.setImageBitmap(view.cachedBitmap);
         int index = view.historyIndex;
         // When historyIndex is already -1 there is nothing to undo, and nothing changes.
         if (index >= 0) {
            view.historyIndex = index - 1;
            view.updateState();
            if (view.listener != null) {
               // Example with history.size() 5 and historyIndex 3 that becomes 2: undo reports 3
               // and redo reports 2.
               int undoCount = view.historyIndex + 1;
               view.listener.onUndoStateChanged(true, undoCount);
               DrawView.EraseCallback callback = view.listener;
               int pendingCount = view.history.size();
               callback.onRedoStateChanged(true, pendingCount - (view.historyIndex + 1));
            }

            index = view.historyIndex;
            // After the last possible undo the index is -1, so undo is reported as disabled with
            // count 0.
            if (index < 0 && view.listener != null) {
               view.listener.onUndoStateChanged(false, index + 1);
            }
         }
      }

   }
}
