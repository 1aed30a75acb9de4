// Stand-in for Firebase Performance's pending event (minified bb.b_2). Type only.
package bb;

public class b_2 {
}
