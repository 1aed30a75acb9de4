// Stand-in for the Firebase components LazySet (minified m9.u_2): a = providers, b = values (null until read).
package m9;

import java.util.Set;

public abstract class u_2 {
    public Set a;
    public Set b;
}
