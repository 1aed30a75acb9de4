/*
 * Receives a bitmap through the callback and writes it into slot 0 of an array the caller
 * supplied, so the caller can read it afterwards.
 */
package app.editor.handlers;

import android.graphics.Bitmap;

import app.editor.BitmapCallback;

public final class BitmapStoreTask implements BitmapCallback {
   public final int mode;
   public final Bitmap[] holder;

   public BitmapStoreTask(Bitmap[] holder, int mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final void store(Bitmap bitmap) {
      // Mode 0 and every other mode store into the same slot 0.
      switch(this.mode) {
      case 0:
         this.holder[0] = bitmap;
         return;
      default:
         Bitmap[] slots = this.holder;
         slots[0] = bitmap;
      }
   }
}
