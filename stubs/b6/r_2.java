// Stand-in for the DataTransport SQLiteEventStore (minified b6.r_2), which is also the event store and the client
// health metrics store: u = the encoding, U = the row id of a transport context, T = the database, q = the clock,
// L = loadBatch, a = recordLogEventDropped, G = resetClientMetrics, A = loadActiveContexts. b_2 = Function,
// d_2 = Producer, c_2 = a metadata row. No events are stored here.
package b6;

import android.database.sqlite.SQLiteDatabase;

public abstract class r_2 {
    public static q5.b_2 u;

    public Clock q;

    public abstract Long U(SQLiteDatabase database, t5.r_2 context);

    public abstract SQLiteDatabase T();

    public abstract Object L(t5.r_2 context);

    public abstract void a(long count, x5.c_2.a_2 reason, String logSource);

    public abstract void G();

    public abstract Iterable<t5.r_2> A();

    public interface Clock {
        // a = the time in milliseconds
        long a();
    }

    public interface b_2 {
        Object a(Object input);
    }

    public interface d_2 {
        Object h();
    }

    public static class c_2 {
        public c_2(String key, String value, Object extra) {
        }
    }
}
