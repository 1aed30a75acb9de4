// Stand-in for the Crashlytics native component deferred proxy (minified o9.b_2): b = the component once known.
package o9;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
