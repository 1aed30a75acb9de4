// Stand-in for the Crashlytics Logger (minified o9.d_2): a = the logger, b = debug, e = warn.
package o9;

import android.util.Log;

public class d_2 {
    public static final d_2 a = new d_2();

    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void e(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
