// Stand-in for Firebase Performance's RateLimiter (minified bb.c_2).
package bb;

import android.content.Context;

public class c_2 {
    public c_2(Context context, cb.c_2 rate, long capacity) {
    }
}
