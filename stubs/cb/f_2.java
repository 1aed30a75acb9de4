// Stand-in for Firebase Performance's Timer (minified cb.f_2): p = start time in microseconds, b = microseconds
// from this timer to the other.
package cb;

public class f_2 {
    public long p;

    public long b(f_2 other) {
        return other.p - p;
    }
}
