// Stand-in for Firebase Performance's Optional (minified cb.b_2): c = isAvailable, b = get.
package cb;

public class b_2<T> {
    // null when absent
    public final T value;

    public b_2(T value) {
        this.value = value;
    }

    public boolean c() {
        return value != null;
    }

    public T b() {
        return value;
    }
}
