// Stand-in for the Google Mobile Ads AdRequest builder data under the name ads.AdRequestBuilder (l7.cg elsewhere).
package ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequestBuilder {
    public final Set<String> testDevices = new HashSet<>();
}
