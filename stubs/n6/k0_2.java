// Stand-in for the Google Mobile Ads client logger (minified n6.k0_2): j = warn, g = error.
package n6;

import android.util.Log;

public class k0_2 {
    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void g(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
