// Stand-in for Firebase Remote Config's ConfigFetchHandler (minified c_2): j_3 = a switch table the code reads
// and ignores, g = the metadata client; a_2 = FetchResponse.
package com.google.firebase.remoteconfig.internal;

public abstract class c_2 {
    public static int[] j_3;

    public d_2 g;

    public static class a_2 {
    }
}
