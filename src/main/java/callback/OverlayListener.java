package callback;

/**
 * Told which overlay was picked: its position in the list and its CGE config.
 */
public interface OverlayListener extends FilterListener {
}
