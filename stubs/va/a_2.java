// Stand-in for Firebase Performance's AndroidLogger (minified va.a_2). Type only.
package va;

public class a_2 {
}
