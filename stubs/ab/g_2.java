// Stand-in for Firebase Performance's MemoryGaugeCollector (minified ab.g_2): b(timer) = one memory reading
// (none here), b = the readings, f = its logger.
package ab;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class g_2 {
    public static va.a_2 f;

    public final Queue<db.b_2> b = new ConcurrentLinkedQueue<>();

    public db.b_2 b(cb.f_2 timer) {
        return null;
    }
}
