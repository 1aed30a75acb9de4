// Stand-in for the Google Mobile Ads AdRequest builder data (minified l7.cg): d = test device ids.
package l7;

import java.util.HashSet;
import java.util.Set;

public class cg {
    public final Set<String> d = new HashSet<>();
}
