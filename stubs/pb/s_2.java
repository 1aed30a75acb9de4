// Stand-in for the protobuf GeneratedMessageLite (minified pb.s_2); a_2 = its builder (o = copyOnWrite,
// q = the message, m = build).
package pb;

public class s_2 {
    public static class a_2 {
        public final s_2 q;

        public a_2(s_2 message) {
            this.q = message;
        }

        public void o() {
        }

        public s_2 m() {
            return q;
        }
    }
}
