// Stand-in for the Google Mobile Ads AdLoader under the name adloader.AdLoaderBuilder (f6.c_2 elsewhere).
package adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.k5_2;

import ads.AdSettings;

public class AdLoaderBuilder {
    public final Context context;
    public final k5_2 loader;
    public final AdSettings settings;

    public AdLoaderBuilder(Context context, k5_2 loader, AdSettings settings) {
        this.context = context;
        this.loader = loader;
        this.settings = settings;
    }
}
