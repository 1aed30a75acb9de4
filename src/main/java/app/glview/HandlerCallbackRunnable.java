package app.glview;

import org.wysaid.view.a_2;

/**
 * Runs a step on the image view's image handler, then (with runFilter) applies the filters to the
 * picture again, and redraws. Does nothing once the handler is released.
 */
public final class HandlerCallbackRunnable implements Runnable {
    public final a_2 view;
    public final Runnable task;
    public final boolean runFilter;

    public HandlerCallbackRunnable(a_2 view, Runnable task, boolean runFilter) {
        this.view = view;
        this.task = task;
        this.runFilter = runFilter;
    }

    @Override
    public final void run() {
        if (view.p == null) {
            return;
        }
        task.run();
        if (runFilter) {
            view.p.processFilters();
        }
        view.requestRender();
    }
}
