/*
 * Drives the exit screen under Robolectric against a stub server, whose address the class hands to
 * the app through the server.url system property before any test runs. Each test opens a fresh
 * exit screen; rate sets the star bar and returns the intent that rating started, or null, and
 * answer reads the text shown for it. The tests check where each rating sends the user and what it
 * stores, and that both buttons finish the screen.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

// The exit screen that back on the home screen opens
@RunWith(RobolectricTestRunner.class)
public class Exit_ActivityTest {
    static StubServer server;
    Exit_Activity exit;

    /**
     * Runs once, before any screen is built: the property must be set and the cached client
     * dropped first, so that the app builds its client against the stub server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
        MyApplication.retrofit = null;
    }

    /**
     * Clearing the property keeps later test classes from inheriting this server's address.
     */
    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    @Before
    public void open() {
        exit = Robolectric.setupActivity(Exit_Activity.class);
    }

    // Rates on the bar and returns what the rating opened
    Intent rate(int stars) {
        ((RatingBar) exit.findViewById(R.id.ratestar)).setRating(stars);
        // Robolectric hands back and removes the next started intent, so each call sees only what
        // this rating started.
        return shadowOf(exit).getNextStartedActivity();
    }

    String answer() {
        return ((TextView) exit.findViewById(R.id.resultrate)).getText().toString();
    }

    @Test
    public void ratingBarAnswersEachRating() {
        String[] low = {"Bad", "GOOD", "Superb"};
        for (int stars = 1; stars <= 3; stars++) {
            assertEquals(Suggestion_Activity.class.getName(), rate(stars).getComponent().getClassName());
            assertEquals(low[stars - 1], answer());
        }
        // Zero stars starts nothing and only shows a toast; the rating panel stays up, unlike
        // after four or five stars, which hide it.
        assertNull(rate(0));
        assertEquals("No Point", ShadowToast.getTextOfLatestToast());
        assertTrue(exit.findViewById(R.id.rate_linear).isShown());
        String[] high = {"Good Job", "Awesome"};
        for (int stars = 4; stars <= 5; stars++) {
            Intent store = rate(stars);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera", store.getDataString());
            assertEquals(high[stars - 4], answer());
            assertEquals(View.GONE, exit.findViewById(R.id.rate_linear).getVisibility());
        }
        assertFalse(exit.getSharedPreferences("rating", 0).getBoolean("ratePref", true));
    }

    @Test
    public void noStaysInTheApp() {
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void exitLeavesTheApp() {
        exit.findViewById(R.id.exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
