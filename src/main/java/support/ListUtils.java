/*
 * Appends four strings in argument order; AppHelper uses it to build the colour palette.
 */
package support;

import java.util.ArrayList;

public final class ListUtils {
    public static void addQuad(ArrayList list, String one, String two,
                               String three, String four) {
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
    }
}
