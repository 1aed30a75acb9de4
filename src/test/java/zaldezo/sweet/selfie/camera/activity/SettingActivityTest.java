/*
 * Tests each button of the settings screen by tapping it and reading the one intent it starts, or
 * null when it starts none. A StubServer is started once for the class, and its url is published
 * in the server.url system property. MyApplication.retrofit is cleared so the app builds a client
 * against that url, and the property is cleared again after the class. STORE is the store page
 * link that the update, share and rate buttons must use.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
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

// The settings screen's buttons
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera";
    static StubServer server;
    SettingActivity settings;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty("server.url", server.url());
        // Clearing the client makes the next use build it again against the server.url just set.
        MyApplication.retrofit = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    @Before
    public void open() {
        settings = Robolectric.setupActivity(SettingActivity.class);
    }

    Intent tap(int id) {
        settings.findViewById(id).performClick();
        // This returns null when the tap started no activity.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void showsTheVersionAndGoesBack() {
        assertEquals("1.2.4", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // The back arrow starts nothing and only finishes the screen.
        assertNull(tap(R.id.img_left_arrow));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateOpensTheStorePage() {
        Intent store = tap(R.id.update_setting);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
    }

    @Test
    public void shareSendsTheAppAsText() {
        Intent share = tap(R.id.share_setting);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // contains is used because the shared text may hold more than the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
    }

    @Test
    public void feedbackOpensSuggestions() {
        assertEquals(Suggestion_Activity.class.getName(), tap(R.id.feedback_setting).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheDialogUntilRated() {
        // The first rate tap opens a dialog rather than an activity.
        assertNull(tap(R.id.rate_setting));
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar)).setRating(4);
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
        // Once the app is rated, a second tap only shows a toast.
        assertNull(tap(R.id.rate_setting));
        assertEquals("You have already rate this application!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        Intent policy = tap(R.id.privacypolicy_setting);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy-policy.html", policy.getDataString());
    }
}
