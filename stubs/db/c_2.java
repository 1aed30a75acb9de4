// Stand-in for Firebase Performance's ApplicationInfo message (minified db.c_2): L = newBuilder (b_2, with q = the
// message, o = copyOnWrite); A and E set its fields and do nothing.
package db;

public class c_2 {
    public static class b_2 {
        public final c_2 q = new c_2();

        public void o() {
        }
    }

    public static b_2 L() {
        return new b_2();
    }

    public static void A(c_2 info, String appId) {
    }

    public static void E(c_2 info, a_2 androidInfo) {
    }
}
