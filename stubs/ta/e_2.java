// Stand-in for Firebase Performance's LogSourceName flag (minified ta.e_2): a = the instance, b = known log
// sources by id.
package ta;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    public static e_2 a;
    public static final Map<Long, String> b = new HashMap<>();
}
