package toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * The one Toast the editor reuses, and the screen it was made for.
 */
public class ToastHolder {
    public static WeakReference<Context> contextRef;
    public static Toast toast;
}
