package app.glview;

import org.wysaid.view.a_2;

/**
 * Lets go of the image view's image handler (the view then draws nothing).
 */
public final class ReleaseHandlerRunnable implements Runnable {
    public final a_2 view;

    public ReleaseHandlerRunnable(a_2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.p = null;
    }
}
