// Stand-in for the Firebase ComponentRuntime (minified m9.l_2): g = a constant the code reads and ignores.
package m9;

public class l_2 {
    public static int g;
}
