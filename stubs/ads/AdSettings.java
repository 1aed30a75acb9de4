// Stand-in for the Google Mobile Ads request mapper under the name ads.AdSettings (l7.kf elsewhere):
// toRequestParcel gives the request handed to the loader.
package ads;

import android.content.Context;

public class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public Object toRequestParcel(Context context, AdRequestParams request) {
        return request;
    }
}
