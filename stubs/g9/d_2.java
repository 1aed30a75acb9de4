// Stand-in for FirebaseApp (minified g9.d_2): b = getInstance, a() = checkNotDeleted (never deleted here),
// a = application context, c = options (c.b = application id), d = components (d.a(type) = get). The only
// component present is Crashlytics (n9.d_2), which the home screen requires.
package g9;

import android.content.Context;

public class d_2 {
    private static final d_2 instance = new d_2();

    public Context a;
    public final Options c = new Options();
    public final Components d = new Components();

    public static d_2 b() {
        return instance;
    }

    public void a() {
    }

    public static class Options {
        // application id, unknown here
        public String b;
    }

    public static class Components {
        private final n9.d_2 crashlytics = new n9.d_2();

        // null for a component that is not present
        public Object a(Class<?> type) {
            return type == n9.d_2.class ? crashlytics : null;
        }
    }
}
