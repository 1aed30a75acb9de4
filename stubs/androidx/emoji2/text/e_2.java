// Stand-in for the Firebase Performance task that sends a trace metric (a merged lambda minified into
// androidx.emoji2.text.e_2). Sends nothing.
package androidx.emoji2.text;

public class e_2 implements Runnable {
    public e_2(bb.d_2 transport, db.m_2 metric, db.d_2 state) {
    }

    @Override
    public void run() {
    }
}
