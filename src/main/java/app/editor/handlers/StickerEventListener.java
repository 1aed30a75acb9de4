/*
 * Reacts to sticker canvas events on the photo editor, where only copy and double tap on text
 * stickers do anything. A copied text sticker takes over the matrix, flip flags and list slot of
 * the sticker the editor view last handled. A double tap hides the text sticker and opens a
 * TextEditFragment on its style. The callback wired to that fragment makes the hidden sticker
 * visible again on dismiss, or replaces it with a new sticker on save.
 */
package app.editor.handlers;

import android.annotation.SuppressLint;
import android.graphics.Matrix;

import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import photoeditor.TextSticker;
import app.editor.TextStyle;
import app.cropper.TextEditFragment;
import stickerview.Sticker;
import stickerview.StickerCanvasView;

import java.util.List;

public class StickerEventListener implements StickerCanvasView.StickerActionListener {
    public final PhotoEditorActivity activity;

    public StickerEventListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStickerCopied(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).highlightColor = -65536;
            PhotoEditorView editorView = activity.photoEditorView;
            // When no sticker was recorded as last handled, the one currently being handled is
            // used instead.
            if (editorView.lastHandlingSticker == null) {
                editorView.lastHandlingSticker = editorView.handlingSticker;
            }
            if (editorView.lastHandlingSticker != null && sticker != null) {
                editorView.getWidth();
                editorView.getHeight();
                Matrix matrix = editorView.lastHandlingSticker.matrix;
                // Matrix.set copies the values, so later transforms of either sticker do not move
                // the other.
                sticker.matrix.set(matrix);
                Sticker replaced = editorView.lastHandlingSticker;
                sticker.flippedVertically = replaced.flippedVertically;
                sticker.flippedHorizontally = replaced.flippedHorizontally;
                List<Sticker> stickers = editorView.stickers;
                // The copy takes the old sticker's list position, which keeps draw order; when the
                // old sticker is not in the list, indexOf gives -1 and set throws.
                stickers.set(stickers.indexOf(replaced), sticker);
                // Recording the copy as last handled makes a later copy, dismiss or save act on
                // it.
                editorView.lastHandlingSticker = sticker;
                editorView.invalidate();
            }
            activity.photoEditorView.invalidate();
        }
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker stays in the list but is hidden and deselected while editing, and
            // onDismiss later shows whatever lastHandlingSticker is if it is still hidden.
            sticker.visible = false;
            activity.photoEditorView.setHandlingSticker(null);
            // The fragment is shown through the static instance, but its callback is set through
            // this listener's activity, so both must be the same activity for the callback to
            // reach the shown fragment.
            PhotoEditorActivity editorActivity = PhotoEditorActivity.instance;
            TextStyle textStyle = ((TextSticker) sticker).textStyle;
            TextEditFragment textEditFragment = new TextEditFragment();
            textEditFragment.textStyle = textStyle;
            textEditFragment.show(editorActivity.getSupportFragmentManager(), "TextFragment");
            editorActivity.textEditFragment = textEditFragment;
            PhotoEditorActivity currentActivity = activity;
            TextEditFragment.TextEditCallback callback = new TextEditFragment.TextEditCallback() {
                @Override
                public void onDismiss() {
                    PhotoEditorView editorView = StickerEventListener.this.activity.photoEditorView;
                    Sticker handling = editorView.lastHandlingSticker;
                    // Only a hidden sticker is shown again, so a dismiss with nothing hidden
                    // causes no redraw.
                    if (handling != null && !handling.visible) {
                        handling.visible = true;
                        editorView.invalidate();
                    }
                }

                @Override
                public void onSave(TextStyle newStyle) {
                    // Save removes whatever lastHandlingSticker refers to and adds a new
                    // TextSticker built from the edited style, so the edit yields a new object
                    // rather than a change to the old one.
                    StickerEventListener.this.activity.photoEditorView.getStickers()
                            .remove(StickerEventListener.this.activity.photoEditorView.getLastHandlingSticker());
                    PhotoEditorActivity ownerActivity = StickerEventListener.this.activity;
                    ownerActivity.photoEditorView.addSticker(new TextSticker(ownerActivity, newStyle));
                }
            };
            // The callback is attached after show, which commits the fragment transaction instead
            // of displaying the fragment immediately.
            currentActivity.textEditFragment.callback = callback;
        }
    }

    /**
     * The remaining callbacks are empty, so adding, deleting, flipping, selecting or touching
     * stickers triggers nothing here.
     */
    @Override
    public void onStickerAdded(Sticker sticker) {
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onStickerLongPress(Sticker sticker) {
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
    }

    @Override
    public void onCanvasTouched() {
    }

    @Override
    public void onTouchMove(float x, float y) {
    }

    @Override
    public void onTouchRelease(float x, float y) {
    }

    @Override
    public void onStickerTouchUp(Sticker sticker) {
    }
}
