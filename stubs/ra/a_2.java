// Stand-in for a Firebase Performance constant holder (minified ra.a_2): a is read and ignored.
package ra;

public class a_2 {
    public static int a;
}
