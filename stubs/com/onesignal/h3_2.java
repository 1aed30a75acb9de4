// Stand-in for OneSignal (minified h3_2): B = initWithContext, S = setAppId. No push messaging here.
package com.onesignal;

import android.content.Context;

public class h3_2 {
    public static void B(Context context) {
    }

    public static void S(String appId) {
    }
}
