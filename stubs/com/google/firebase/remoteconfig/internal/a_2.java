// Stand-in for Firebase Remote Config's ConfigCacheClient (minified a_2): c = the cached task, b = its storage,
// b() = get (no config is ever cached here).
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public a8.i_2 c;
    public gb.e_2 b;

    public a8.i_2<b_2> b() {
        return a8.l_2.e(null);
    }
}
