/*
 * Holds a StickerFragment reference behind the Callback interface; it declares no methods of its
 * own.
 */
package sticker;

import callback.Callback;

public class StickerHolder implements Callback {

    public final StickerFragment fragment;

    public StickerHolder(StickerFragment fragment) {
        this.fragment = fragment;
    }

}
