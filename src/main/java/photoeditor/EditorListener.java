package photoeditor;

/**
 * The screen that hosts a brush controller (the photo editor).
 */
public interface EditorListener {
}
