package stickerevent;

import android.view.MotionEvent;

import stickerview.StickerCanvasView;

/**
 * What a sticker handle does with the touches that start on it.
 */
public interface StickerIconEvent {
    void onActionDown(StickerCanvasView view, MotionEvent event);

    void onActionMove(StickerCanvasView view, MotionEvent event);

    void onActionUp(StickerCanvasView view, MotionEvent event);
}
