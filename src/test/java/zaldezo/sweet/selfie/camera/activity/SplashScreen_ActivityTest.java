/*
 * Tests app start, from the splash screen to the home screen, with the stub server supplying
 * config. freshStart resets SplashScreen_Activity.adsLoaded and MyApplication.qurekaEnabled before
 * each test; both are static flags that would otherwise carry over between tests in the same
 * process. idle advances the main looper's clock by a given number of milliseconds, so the splash
 * timer can be stepped to just before and just after its 5-second delay.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

// The start: the splash screen, then the home screen (the stub server's config turns ads and the promo off)
@RunWith(RobolectricTestRunner.class)
public class SplashScreen_ActivityTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // The client is read from this property, so it must be set before MyApplication.retrofit
        // is cleared and built again.
        System.setProperty("server.url", server.url());
        // The app builds its client again, against the setting
        MyApplication.retrofit = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    @Before
    public void freshStart() {
        SplashScreen_Activity.adsLoaded = false;
        MyApplication.qurekaEnabled = false;
    }

    static void idle(long ms) {
        // idleFor runs the tasks that fall due in that span of looper time without waiting in real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashLeadsToHomeAfterFiveSeconds() {
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        View content = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The layout's first child must hold a LottieAnimationView as its own first child.
        assertTrue(((ViewGroup) content).getChildAt(0) instanceof LottieAnimationView);
        // At 4900 ms, still before 5000 ms, nothing may have started. The further 200 ms below
        // brings the total to 5100 ms, past the delay.
        idle(4900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsItsButtonsAndAsksForPermissions() {
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        idle(5100);
        // Home is built from the intent the splash started, as the device would launch it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // isShown requires the view and every ancestor to be visible.
        for (int id : new int[]{R.id.gallery, R.id.beauty_click, R.id.auto_bg_btn, R.id.effect, R.id.creation, R.id.rate_us, R.id.setting_btn, R.id.allowAccess}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // A fresh Robolectric app has no runtime permissions granted, so the permission layout
        // shows and the camera button stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.permission_lay).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.camera).getVisibility());
        // freshStart set qurekaEnabled to false, so the qureka view must not be shown.
        assertFalse(home.findViewById(R.id.qureka).isShown());
    }
}
