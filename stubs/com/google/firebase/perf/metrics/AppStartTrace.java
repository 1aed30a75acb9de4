// Stand-in for Firebase Performance's AppStartTrace: B = the instance (none here); u, v, w, x = the app start,
// onCreate, onStart and onResume timers; y = the session; q = the transport.
package com.google.firebase.perf.metrics;

public abstract class AppStartTrace {
    public static AppStartTrace B;

    public cb.f_2 u;
    public cb.f_2 v;
    public cb.f_2 w;
    public cb.f_2 x;
    public Session y;
    public bb.d_2 q;

    // PerfSession: a = build the session record
    public abstract static class Session {
        public abstract db.k_2 a();
    }
}
