// Stand-in for the DataTransport Logging (minified y5.a_2): e and a = debug, c = error.
package y5;

import android.util.Log;

public class a_2 {
    public static void e(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void a(String tag, String format, Object arg) {
        Log.d("TRuntime." + tag, String.format(format, arg));
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e("TRuntime." + tag, message, error);
    }
}
