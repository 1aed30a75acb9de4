// Stand-in for the Crashlytics SessionReportingCoordinator (minified r9.i0_2). Type only.
package r9;

public class i0_2 {
}
