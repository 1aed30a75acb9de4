// Stand-in for Firebase Performance's FirebasePerfUrlConnection: instrument hands back the real URLConnection
// as it is, so requests and streams go through it unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
