// Stand-in for the Crashlytics Utils (minified r9.m0_2): a = its executor.
package r9;

import java.util.concurrent.ExecutorService;

public class m0_2 {
    public static ExecutorService a;
}
