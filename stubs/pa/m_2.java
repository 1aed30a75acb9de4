// Stand-in for the Firebase Performance task that sends a pending event (minified pa.m_2). Sends nothing.
package pa;

public class m_2 implements Runnable {
    public m_2(bb.d_2 transport, bb.b_2 event) {
    }

    @Override
    public void run() {
    }
}
