package app.editor.handlers;

/**
 * Runnable that intentionally does nothing.
 */
public final class NoOpRunnable implements Runnable {

    /**
     * The class holds no state, so this one shared instance is enough.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // No operation
    }
}
