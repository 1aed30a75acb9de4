// Stand-in for CGE's image view runnable that sets one filter's intensity on the GL thread: it sets the view's
// last intensity on the filter at index, redraws, and gives back the queue slot the caller took.
package filtertasks;

public class IntensityUpdateTask implements Runnable {
    public final org.wysaid.view.a_2 view;
    public final int index;
    // Whether the filters are run again at once
    public final boolean process;

    public IntensityUpdateTask(org.wysaid.view.a_2 view, int index, boolean process) {
        this.view = view;
        this.index = index;
        this.process = process;
    }

    @Override
    public void run() {
        view.p.setFilterIntensityAtIndex(view.q, index, process);
        view.requestRender();
        synchronized (view.x) {
            view.y++;
        }
    }
}
