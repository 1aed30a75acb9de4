// Stand-in for Firebase Remote Config's ConfigStorageClient (minified gb.e_2): a = context, b = file name.
package gb;

import android.content.Context;

public class e_2 {
    public Context a;
    public String b;
}
