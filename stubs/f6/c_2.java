// Stand-in for the Google Mobile Ads AdLoader (minified f6.c_2): a = request mapper, b = context, c = loader.
package f6;

import android.content.Context;

import com.google.android.gms.internal.ads.k5_2;

import l7.kf;

public class c_2 {
    public final kf a;
    public final Context b;
    public final k5_2 c;

    public c_2(Context context, k5_2 loader, kf mapper) {
        this.a = mapper;
        this.b = context;
        this.c = loader;
    }
}
