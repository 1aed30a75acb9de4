// Stand-in for a Firebase Messaging internal (minified pa.c0_2): q = a constant the code reads and ignores.
package pa;

public class c0_2 {
    public static int q;
}
