// Stand-in for Firebase A/B Testing's AbtException (minified h9.a_2).
package h9;

public class a_2 extends Exception {
}
