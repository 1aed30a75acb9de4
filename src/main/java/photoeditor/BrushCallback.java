package photoeditor;

/**
 * Told by the brush view each time a gesture has added strokes.
 */
public interface BrushCallback {
    void addBrushView(BrushDrawView brushView);
}
