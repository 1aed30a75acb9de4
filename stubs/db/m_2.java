// Stand-in for Firebase Performance's TraceMetric message (minified db.m_2): T = newBuilder (b_2, with q = the
// message, o = copyOnWrite, s/t = start time and duration, m = build); A, D and F set its fields and do nothing.
package db;

import java.util.List;

public class m_2 {
    public static class b_2 {
        public final m_2 q = new m_2();

        public void o() {
        }

        public void s(long value) {
        }

        public void t(long value) {
        }

        public m_2 m() {
            return q;
        }
    }

    public static b_2 T() {
        return new b_2();
    }

    public static void A(m_2 metric, String name) {
    }

    public static void D(m_2 metric, List subtraces) {
    }

    public static void F(m_2 metric, k_2 session) {
    }
}
