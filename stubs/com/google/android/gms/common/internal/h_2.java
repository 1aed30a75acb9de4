// Stand-in for Google Play services Preconditions (minified h_2): j = checkNotNull(reference, message).
package com.google.android.gms.common.internal;

public class h_2 {
    public static Object j(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
