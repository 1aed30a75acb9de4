package adapter;

/**
 * The editor that takes a sticker picked in the sticker grid. The picked bitmap is in
 * AppState.stickerBitmap when this is called.
 */
public interface StickerListener {
    void onBitmapSelected();
}
