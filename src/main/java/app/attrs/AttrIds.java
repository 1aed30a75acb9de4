/*
 * Holds one public static int array of identifiers, read as AttrIds.ids.
 */
package app.attrs;

public final class AttrIds {
    public static final int[] ids = new int[]{16842948, 16842987, 16842993, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969271, 2130969629, 2130969742, 2130969753};

}
