// Stand-in for Firebase Performance's AppStateMonitor (minified sa.a_2): a = getInstance, u = app-state
// callbacks.
package sa;

import java.util.HashSet;
import java.util.Set;

public class a_2 {
    private static final a_2 instance = new a_2();

    public final Set u = new HashSet();

    public static a_2 a() {
        return instance;
    }
}
