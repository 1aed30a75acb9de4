// Stand-in for the Play services Tasks (minified a8.l_2): e = forResult, g = whenAllComplete (the tasks here are
// always complete).
package a8;

import java.util.Arrays;

public class l_2 {
    public static <T> i_2<T> e(T result) {
        return new i_2<>(result, null);
    }

    public static i_2 g(i_2... tasks) {
        return new i_2<>(Arrays.asList(tasks), null);
    }
}
