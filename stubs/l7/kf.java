// Stand-in for the Google Mobile Ads request mapper (minified l7.kf): a(context, request) gives the request
// parcel handed to the loader.
package l7;

import android.content.Context;

public class kf {
    public static final kf a = new kf();

    public Object a(Context context, dg request) {
        return request;
    }
}
