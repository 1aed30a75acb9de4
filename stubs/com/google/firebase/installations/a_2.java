// Stand-in for FirebaseInstallations (minified a_2): m = its lock, b = doRegistrationOrRefresh (nothing to
// register here).
package com.google.firebase.installations;

public class a_2 {
    public static final Object m = new Object();

    public void b(boolean forceRefresh) {
    }
}
