// Stand-in for the Crashlytics analytics deferred proxy (minified n9.b_2): b = the analytics event logger.
package n9;

public abstract class b_2 {
    public p9.a_2 b;
}
