// Stand-in for the Firebase components Provider (minified ja.b_2): get.
package ja;

public interface b_2<T> {
    T get();
}
