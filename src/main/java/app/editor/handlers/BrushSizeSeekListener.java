/*
 * Maps the paint-size seek bar to the brush view's size on the photo editor and shows the raw
 * progress in a label.
 */
package app.editor.handlers;

import android.widget.SeekBar;

import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import app.editor.BrushController;
import photoeditor.BrushDrawView;

public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public BrushSizeSeekListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushController controller = activity.brushController;
        // The brush size is offset by 10 and the label is not, so progress 0 still gives size 10,
        // and progress 20 sets size 30 while showing 20.
        float size = progress + 10;
        BrushDrawView drawingView = controller.brushView;
        // When the controller has no brush view yet, only the label is updated.
        if (drawingView != null) {
            drawingView.setBrushSize(size);
        }
        activity.sizeValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
