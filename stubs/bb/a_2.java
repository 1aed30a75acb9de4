// Stand-in for Firebase Performance's FlgTransport (minified bb.a_2): d = a constant the code reads and ignores.
package bb;

public class a_2 {
    public static Object d;

    public a_2(ja.b_2 transportFactory, String logSourceName) {
    }
}
