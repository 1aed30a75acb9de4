package stickerevent;

import android.view.MotionEvent;

import stickerview.StickerCanvasView;

/**
 * Handle that removes the handled sticker when released.
 */
public class DeleteIconEvent implements StickerIconEvent {
    // Kept as given by the caller (0)
    public final int kind;

    public DeleteIconEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActionDown(StickerCanvasView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerCanvasView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerCanvasView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
