// Stand-in for the Google Mobile Ads remote call that creates an ad loader builder (minified l7.uf).
package l7;

import android.content.Context;

import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.qa_2;

public class uf {
    public uf(zb0 client, Context context, String adUnitId, qa_2 adapterCreator) {
    }

    // d = create the builder; the code casts the result to n5_2.
    public Object d(Context context, boolean remote) {
        return new n5_2();
    }
}
