// Stand-in for a Firebase components internal (minified m9.y_2): c = a constant the code reads and ignores.
package m9;

public class y_2 {
    public static int c;
}
