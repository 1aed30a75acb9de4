// Stand-in for the Firebase encoders DataEncoder (minified ca.a_2). Type only.
package ca;

public interface a_2 {
}
