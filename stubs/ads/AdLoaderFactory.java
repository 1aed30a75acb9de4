// Stand-in for the Google Mobile Ads remote call that creates an ad loader builder, under the name
// ads.AdLoaderFactory (l7.uf elsewhere): execute = create the builder (an n5_2).
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.qa_2;

public class AdLoaderFactory extends l7.uf {
    public AdLoaderFactory(AdsClient client, Context context, String adUnitId, qa_2 adapterCreator) {
        super(client, context, adUnitId, adapterCreator);
    }

    public Object execute(Context context, boolean remote) {
        return d(context, remote);
    }
}
