// Stand-in for the Firebase Messaging EnhancedIntentService (minified pa.d_2): a = finishTask(intent);
// u = a constant the code reads and ignores.
package pa;

import android.content.Intent;

public abstract class d_2 {
    public static int u;

    public void a(Intent intent) {
    }
}
