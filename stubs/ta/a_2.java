// Stand-in for Firebase Performance's ConfigResolver (minified ta.a_2): e = getInstance, a = remote config,
// c = device cache, d(flag) = the cached value of a flag (never cached here).
package ta;

import com.google.firebase.perf.config.RemoteConfigManager;

public class a_2 {
    private static final a_2 instance = new a_2();

    public final RemoteConfigManager a = new RemoteConfigManager();
    public final u_2 c = new u_2();

    public static a_2 e() {
        return instance;
    }

    public cb.b_2<String> d(e_2 flag) {
        return new cb.b_2<>(null);
    }
}
