// Stand-in for Firebase Performance's DeviceCacheManager (minified ta.u_2): a = its preferences, e = setValue
// (nothing is kept here).
package ta;

import android.content.SharedPreferences;

public class u_2 {
    public SharedPreferences a;

    public void e(String key, String value) {
    }
}
