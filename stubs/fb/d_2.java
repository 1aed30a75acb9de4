// Stand-in for FirebaseRemoteConfigFetchThrottledException (minified fb.d_2).
package fb;

public class d_2 extends Exception {
}
