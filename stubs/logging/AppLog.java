// Stand-in for the Google Mobile Ads client logger under the name logging.AppLog (n6.k0_2 elsewhere).
package logging;

import android.util.Log;

public class AppLog {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
