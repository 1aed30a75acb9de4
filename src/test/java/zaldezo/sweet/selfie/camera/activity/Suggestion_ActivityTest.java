/*
 * Tests the feedback screen against three servers. The first is the shared StubServer, which
 * records each posted title and description in its feedback list. The second is a StubServer that
 * has been stopped, so its url no longer answers. The third is a local HttpServer that replies
 * {"status":false}. Each test points server.url at its server, sends the two fields through send,
 * and checks the toast, the form and, when the feedback is accepted, what the server received. The
 * finally blocks point server.url back at the shared stub so later tests use it again.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

// The feedback screen: send goes to the feedback server (the stub), back leaves
@RunWith(RobolectricTestRunner.class)
public class Suggestion_ActivityTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
        // Clearing the client makes the app build it again against server.url.
        MyApplication.retrofit = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    // Sends the two fields and waits for the answer's toast
    static Suggestion_Activity send(String title, String description) throws Exception {
        Suggestion_Activity activity = Robolectric.setupActivity(Suggestion_Activity.class);
        activity.titleInput.setText(title);
        activity.descriptionInput.setText(description);
        activity.findViewById(R.id.SendEmail).performClick();
        // send waits up to 500 rounds of 20 ms, about 10 s, for the network reply to post a toast.
        // It returns even if no toast came, and the callers' assertions then fail.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void sendPostsTheFeedbackAndClearsTheForm() throws Exception {
        Suggestion_Activity activity = send("Filters", "More vintage ones");
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        // Success clears both fields; the failure tests below expect the title to be kept.
        assertEquals("", activity.titleInput.getText().toString());
        assertEquals("", activity.descriptionInput.getText().toString());
        // The last entry is the most recent post, because the shared server keeps the entries from
        // earlier tests in this class.
        Map<String, String> sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals("Filters", sent.get("title"));
        assertEquals("More vintage ones", sent.get("description"));
    }

    @Test
    public void unreachableServerAsksForTheStore() throws Exception {
        // Starting and then stopping a server gives a url on a port where nothing listens.
        StubServer gone = StubServer.start();
        gone.stop();
        System.setProperty("server.url", gone.url());
        try {
            Suggestion_Activity activity = send("Filters", "More vintage ones");
            assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
            assertEquals("Filters", activity.titleInput.getText().toString());
        } finally {
            System.setProperty("server.url", server.url());
        }
    }

    // A server that answers but refuses the feedback: the progress closes and the store is asked for, the form kept
    @Test
    public void refusedFeedbackAsksForTheStore() throws Exception {
        // Port 0 lets the system pick a free local port, which is read back below.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            // An HTTP 200 with a false status means the request itself succeeds but the feedback
            // is refused.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        System.setProperty("server.url", "http://127.0.0.1:" + refusing.getAddress().getPort());
        try {
            Suggestion_Activity activity = send("Filters", "More vintage ones");
            assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
            // The progress dialog must be closed even though the feedback was refused.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Filters", activity.titleInput.getText().toString());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            refusing.stop(0);
            System.setProperty("server.url", server.url());
        }
    }

    @Test
    public void backLeaves() {
        Suggestion_Activity activity = Robolectric.setupActivity(Suggestion_Activity.class);
        // The back image only finishes the screen.
        activity.findViewById(R.id.imageViewBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
