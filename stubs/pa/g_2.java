// Stand-in for the Firebase Messaging lifecycle callbacks (minified pa.g_2): a = log a notification open.
// Nothing is logged here.
package pa;

import android.content.Intent;

public class g_2 {
    public void a(Intent intent) {
    }
}
