// Stand-in for the DataTransport WorkInitializer (minified a6.l_2): b = the event store, c = the work scheduler
// (b = schedule(context, attempt)).
package a6;

public abstract class l_2 {
    public b6.r_2 b;
    public Scheduler c;

    public interface Scheduler {
        void b(t5.r_2 context, int attempt);
    }
}
