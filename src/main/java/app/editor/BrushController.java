/*
 * Wires a brush drawing view inside the photo editor: the constructor takes the editor, brush view
 * and GL view from a params object and registers itself as the brush view's change listener.
 * Eraser mode, brush mode and clearing write straight into the brush view, each guarded by a null
 * check on that view. cropToContent renders the whole editor into a new bitmap, trims its
 * transparent borders and hands the result to a BitmapStoreTask. addBrushView keeps a local
 * history list and trims the redo list.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;

import app.editor.handlers.BitmapStoreTask;

import photoeditor.BrushCallback;
import photoeditor.BrushDrawView;
import photoeditor.EditorListener;

import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

public class BrushController implements BrushCallback {

    public final PhotoEditorView editorView;
    public final BrushDrawView brushView;
    public final org.wysaid.view.a_2 glView;
    public final List<View> brushHistory;
    public final List<View> redoStack;
    public EditorListener callback;

    public BrushController(BrushControllerParams brushControllerParams, Object externalCallback) {
        Context context = brushControllerParams.context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.editorView = brushControllerParams.editor;
        this.brushView = brushControllerParams.brushView;
        this.glView = brushControllerParams.glView;
        this.brushView.setBrushViewChangeListener(this);
        brushHistory = new ArrayList<>();
        redoStack = new ArrayList<>();

    }

    public void enableEraser() {
        if (brushView != null) {
            brushView.brushDrawMode = true;
            brushView.drawMode = 4;
            // CLEAR makes each stroke wipe covered pixels to transparent instead of painting, at
            // eraserSize width.
            brushView.drawPaint.setStrokeWidth(brushView.eraserSize);
            brushView.drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    /**
     * Empties the stroke, redo and undo lists and wipes the canvas, so no old stroke can be
     * redrawn or redone afterwards.
     */
    public void clearBrush() {
        if (brushView != null) {
            brushView.strokes.clear();
            brushView.redoStrokes.clear();
            brushView.undoStrokes.clear();
            // The wipe is skipped when drawCanvas is null, but the lists are still emptied and
            // invalidate() still asks for a redraw.
            if (brushView.drawCanvas != null) {
                brushView.drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            brushView.invalidate();

        }
    }

    // Crops the captured editor to the bounds of its non-transparent pixels.
    public void cropToContent(BitmapCallback callback) {
        // A zero-width or zero-height editor makes createBitmap throw here.
        final Bitmap bitmap = captureView(editorView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Pixels are row-major: (x, y) sits at x + y*width, so in a 4-wide bitmap (2,1) is index
        // 6.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());


        // The scans find, in turn, the leftmost column, top row, rightmost column and bottom row
        // holding a non-transparent pixel. Example: a 4x3 bitmap whose only opaque pixel is (2,1)
        // ends with firstX=2, firstY=1, lastX=2, lastY=1 and a 1x1 crop.
        int firstX = 0, firstY = 0;
        int lastX = width - 1, lastY = height - 1;

        // Only a pixel equal to Color.TRANSPARENT (0) counts as empty. If every pixel is 0, all
        // four scans find nothing, and the bounds stay the whole bitmap.
        loop:
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (pixels[x + (y * bitmap.getWidth())] != Color.TRANSPARENT) {
                    firstX = x;
                    break loop;
                }
            }
        }

        loop:
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Starting at firstX is enough, since every column left of it is fully transparent.
            for (int x = firstX; x < bitmap.getWidth(); x++) {
                if (pixels[x + (y * bitmap.getWidth())] != Color.TRANSPARENT) {
                    firstY = y;
                    break loop;
                }
            }
        }

        loop:
        for (int x = width - 1; x >= firstX; x--) {
            // Later scans stop at firstX and firstY; the area before them is already known to be
            // empty.
            for (int y = height - 1; y >= firstY; y--) {
                if (pixels[x + (y * bitmap.getWidth())] != Color.TRANSPARENT) {
                    lastX = x;
                    break loop;
                }
            }
        }

        // Bounds are inclusive, hence last minus first plus one for each size; the callback passed
        // in must be a BitmapStoreTask or the cast fails.
        loop:
        for (int y = height - 1; y >= firstY; y--) {
            for (int x = width - 1; x >= firstX; x--) {
                if (pixels[x + (y * bitmap.getWidth())] != Color.TRANSPARENT) {
                    lastY = y;
                    break loop;
                }
            }
        }

        ((BitmapStoreTask) callback).store(Bitmap.createBitmap(bitmap, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1));
    }

    public Bitmap captureView(View view) {
        // The new ARGB_8888 bitmap starts fully transparent, so anything the view leaves undrawn
        // stays 0 for the crop scans.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    public void addBrushView(BrushDrawView brushView) {
        // A new stroke view drops the newest redo entry, if any, and is appended to the history.
        if (redoStack.size() > 0) {
            redoStack.remove(redoStack.size() - 1);
        }
        brushHistory.add(brushView);
        if (callback != null) {
            brushHistory.size();
        }
    }


    public void setBrushDrawingMode(boolean brushDrawableMode) {
        if (brushView != null) {
            brushView.setBrushDrawingMode(brushDrawableMode);
        }

    }

    public static class BrushControllerParams {

        public final Context context;
        public final PhotoEditorView editor;
        public final BrushDrawView brushView;
        public final org.wysaid.view.a_2 glView;

        /**
         * Brush and GL views are read from the editor once, here, and kept in final fields.
         */
        public BrushControllerParams(Context context, PhotoEditorView editor) {
            this.context = context;
            this.editor = editor;
            this.brushView = editor.getBrushDrawView();
            this.glView = editor.getGLSurfaceView();
        }
    }

}
