package app.cropper;

/**
 * Holds the current selection that ClearHostOnCheckListener clears.
 */
public class RatioHost {
    public Object selection;
}
