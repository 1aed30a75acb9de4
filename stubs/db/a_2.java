// Stand-in for Firebase Performance's AndroidApplicationInfo message (minified db.a_2): G = newBuilder; A, B, C
// set its strings and do nothing.
package db;

public class a_2 extends pb.s_2 {
    public static pb.s_2.a_2 G() {
        return new pb.s_2.a_2(new db.a_2());
    }

    public static void A(db.a_2 info, String value) {
    }

    public static void B(db.a_2 info, String value) {
    }

    public static void C(db.a_2 info, String value) {
    }
}
