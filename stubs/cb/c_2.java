// Stand-in for Firebase Performance's Rate (minified cb.c_2): tokens per time span.
package cb;

import java.util.concurrent.TimeUnit;

public class c_2 {
    public c_2(long tokens, long time, TimeUnit unit) {
    }
}
