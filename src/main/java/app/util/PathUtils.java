package app.util;

/**
 * String helpers for file paths.
 */
public class PathUtils {

    /**
     * The text after the last delimiter, or the whole text when the delimiter is absent:
     * "/a/b/img.jpg" gives "img.jpg".
     */
    public static String substringAfterLast(String text, String delimiter) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? text : text.substring(index + delimiter.length());
    }
}
