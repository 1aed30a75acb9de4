// Stand-in for the Crashlytics AnalyticsEventLogger (minified p9.a_2): d = logEvent(name, params).
package p9;

import android.os.Bundle;

public interface a_2 {
    void d(String name, Bundle params);
}
