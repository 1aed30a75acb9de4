package stickerevent;

import android.view.MotionEvent;

import stickerview.StickerCanvasView;

/**
 * Handle that mirrors the handled sticker left to right when released.
 */
public class FlipIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerCanvasView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerCanvasView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerCanvasView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
