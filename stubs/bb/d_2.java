// Stand-in for Firebase Performance's TransportManager (minified bb.d_2): x = executor, s = FirebaseApp,
// D = package name, y = context, z = config resolver, A = rate limiter, B = app state monitor, v = transport
// factory provider, w = transport, C = application info builder, r = initialized flag, q = events waiting for
// set-up, H = the app-state callback. Never set up here.
package bb;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class d_2 {
    public static d_2 H;

    public Executor x;
    public g9.d_2 s;
    public String D;
    public Context y;
    public ta.a_2 z;
    public c_2 A;
    public sa.a_2 B;
    public ja.b_2<q5.g_2> v;
    public a_2 w;
    public db.c_2.b_2 C;
    public AtomicBoolean r;
    public Queue<b_2> q;
}
