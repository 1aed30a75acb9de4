// Stand-in for the Crashlytics CrashlyticsReportWithSessionId (minified r9.z_2): c = session id, b = report file.
package r9;

import java.io.File;

public abstract class z_2 {
    public abstract String c();

    public abstract File b();
}
