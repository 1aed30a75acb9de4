// Stand-in for the Crashlytics native component (minified o9.a_2). Type only.
package o9;

public interface a_2 {
}
