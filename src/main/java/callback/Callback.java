package callback;

/**
 * A holder of a sticker page (StickerHolder); no members are called on it.
 */
public interface Callback {
}
