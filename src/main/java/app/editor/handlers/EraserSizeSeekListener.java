/*
 * Maps the eraser-size seek bar to the brush view's eraser size and label, and puts the controller
 * back into eraser mode when the user lets go.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import app.editor.BrushController;
import photoeditor.BrushDrawView;

public class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public EraserSizeSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushController controller = activity.brushController;
        // Unlike the paint size, progress is used without an offset, so progress 0 sets eraser
        // size 0.
        float size = progress;
        BrushDrawView drawingView = controller.brushView;
        if (drawingView != null) {
            drawingView.setBrushEraserSize(size);
        }
        activity.eraserValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Eraser mode is enabled on every touch release, so dragging this bar leaves the editor
        // erasing.
        activity.brushController.enableEraser();
    }
}
