package stickerevent;

import android.view.MotionEvent;

import stickerview.StickerCanvasView;

/**
 * Handle that zooms and turns the handled sticker around its centre while dragged.
 */
public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerCanvasView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerCanvasView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerCanvasView view, MotionEvent event) {
    }
}
