/*
 * Checks the home screen's buttons, ads and dialogs under Robolectric, each test reaching the home
 * screen as a user does: the splash runs until the stub server's config has landed in the app, and
 * the intent the splash then starts builds MainActivity. A class-wide stub server serves config
 * files written to a temporary directory. Permission flows go through Dexter's own screen, which
 * answer builds from the intent the home screen started and feeds a grant or a denial. Static
 * state is set by the tests themselves: @Before resets the splash flag and picker mode, and holdAd
 * puts a held app-open ad in place.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdError;
import com.karumi.dexter.DexterActivity;

import f6.h_2;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BiConsumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

// The home screen's jobs, reached through the splash; the stub server's config turns on the back-press ad
// and the promo banner
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three permissions that tests skipping Dexter's prompt grant up front, so that the
     * buttons go straight to their screens.
     */
    static final String[] ALL = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    static StubServer server;
    MainActivity home;

    /**
     * Builds a fresh config directory: a sticker image copied as banner.png, plus the two JSON
     * answers; the banner field is server.url() plus /files/banner.png, the name under which the
     * copied image lies, and server.dir is pointed at this directory.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        File dir = Files.createTempDirectory("config").toFile();
        Files.copy(new File(server.dir, "stickers/Basic/1.png").toPath(), new File(dir, "banner.png").toPath());
        Files.write(new File(dir, "getads.json").toPath(), ("{\"status\":true,\"data\":{\"publisher_id\":1,\"user_click_counter\":3,"
                + "\"back_press_ads\":true,\"publishers\":{\"admob\":{\"qureka_open\":{\"querka_id\":\"true\"}}}}}").getBytes());
        Files.write(new File(dir, "getbtnad.json").toPath(), ("{\"status\":true,\"banner\":\"" + server.url() + "/files/banner.png\",\"qureka\":true}").getBytes());
        server.dir = dir;
        System.setProperty("server.url", server.url());
        // The app builds its client again, against the setting
        MyApplication.retrofit = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("server.url");
    }

    /**
     * The splash flag and picker mode are static and outlive a test, so they are reset before each
     * splash run.
     */
    @Before
    public void throughTheSplash() throws Exception {
        SplashScreen_Activity.adsLoaded = false;
        AppState.pickerMode = 0;
        SplashScreen_Activity splash = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        // The config arrives off the main thread, so this waits in real time as well as draining
        // the looper: at most 500 rounds of 20 ms, about 10 s, until back_id is in the prefs and
        // the promo flag is on.
        for (int i = 0; i < 500 && !(MyApplication.prefs.contains("back_id") && MyApplication.qurekaEnabled); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Advances the main looper's clock by 5.1 s, after which the splash has started its next
        // screen; that intent builds the home screen.
        idle(5100);
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // Taps a home button and follows Dexter's own screen as a user answering the system prompt
    void tapAndAnswer(int id, boolean allow) {
        home.findViewById(id).performClick();
        answer(shadowOf(home).getNextStartedActivity(), allow);
    }

    /**
     * Builds Dexter's screen from the intent, reads the permission request it made and delivers a
     * result for it, as the system prompt would.
     */
    void answer(Intent asking, boolean allow) {
        ActivityController<DexterActivity> controller = Robolectric.buildActivity(DexterActivity.class, asking).setup();
        DexterActivity dexter = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so on allow the results stay
        // as they are once the shadow app grants the permissions; on deny each is overwritten.
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(app()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Dexter's screen finished itself: Android destroys it
        controller.pause().stop().destroy();
        idle(100);
    }

    /**
     * Idles 100 ms so the click's posted work runs; returns null when the click started no screen.
     */
    Intent tap(int id) {
        home.findViewById(id).performClick();
        idle(100);
        return shadowOf(home).getNextStartedActivity();
    }

    // Started screens are checked against the manifest, as on a device: Dexter's screen is declared (the system's
    // prompt it then starts is no screen of the app)
    @Test
    public void allowAccessAsksThenShowsTheCameraButton() {
        assertEquals(View.GONE, home.findViewById(R.id.camera).getVisibility());
        shadowOf(app()).checkActivities(true);
        home.findViewById(R.id.allowAccess).performClick();
        // Checking is switched off again before answer, since Dexter then asks the system for the
        // permissions.
        shadowOf(app()).checkActivities(false);
        answer(shadowOf(home).getNextStartedActivity(), true);
        assertEquals(View.GONE, home.findViewById(R.id.permission_lay).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.camera).getVisibility());
    }

    // Gives the app a held app-open ad, loaded now, as its load callback does; shown on a screen, it answers through
    // the callback the app set
    static void holdAd(BiConsumer<Activity, h_2> show) {
        // An anonymous subclass keeps whatever b receives and, when c is called with a screen,
        // passes that screen and the kept object to the test's lambda.
        MyApplication.appOpenManager.appOpenAd = new h6.a_2() {
            h_2 closing;

            @Override
            public void b(h_2 callback) {
                closing = callback;
            }

            @Override
            public void c(Activity activity) {
                show.accept(activity, closing);
            }
        };
        // Stamped with the current time, as a freshly loaded ad would be.
        MyApplication.appOpenManager.loadTime = System.currentTimeMillis();
    }

    // The manifest's start-up (created here as Android creates it at start; Robolectric does not) moves the process
    // lifecycle: when the app comes to the foreground, AppOpenManager shows the app-open ad it holds on the screen that
    // starts; once it is closed, the next load finds no fill
    @Test
    public void foregroundShowsTheHeldAppOpenAd() {
        // A one-element array lets the lambda record the screen it was shown on.
        Activity[] shownOn = new Activity[1];
        holdAd((activity, closing) -> {
            shownOn[0] = activity;
            closing.a();
        });
        // Creating the start-up provider runs the manifest's initializers, which is what lets the
        // foreground move reach AppOpenManager here.
        Robolectric.setupContentProvider(InitializationProvider.class, "zaldezo.sweet.selfie.camera.androidx-startup");
        SplashScreen_Activity again = Robolectric.buildActivity(SplashScreen_Activity.class).setup().get();
        assertSame(again, shownOn[0]);
        idle(100);
        // After the close is handled on the looper, no ad is held any longer.
        assertNull(MyApplication.appOpenManager.appOpenAd);
    }

    // A held ad that fails to show is dropped, so the next foreground loads anew
    @Test
    public void failedAdIsDropped() {
        holdAd((activity, closing) -> closing.b(new AdError()));
        // The held ad's lambda answers with a failure instead of showing, and the manager drops it
        // at once.
        MyApplication.appOpenManager.showAdIfAvailable(false);
        assertNull(MyApplication.appOpenManager.appOpenAd);
    }

    @Test
    public void cameraOpensTheCamera() {
        shadowOf(app()).grantPermissions(ALL);
        assertEquals(CameraActivity.class.getName(), tap(R.id.camera).getComponent().getClassName());
    }

    @Test
    public void pictureButtonsOpenThePickerInTheirModes() {
        shadowOf(app()).grantPermissions(ALL);
        // Pairs of button id and the picker mode it must set: gallery gives 1, beauty 4, effect 3,
        // auto background 5.
        int[][] modes = {{R.id.gallery, 1}, {R.id.beauty_click, 4}, {R.id.effect, 3}, {R.id.auto_bg_btn, 5}};
        for (int[] mode : modes) {
            home.findViewById(mode[0]).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
            // Each button opens the picker for result with request code 233 and a limit of one
            // photo.
            assertEquals(233, picker.requestCode);
            assertEquals(1, picker.intent.getIntExtra("MAX_COUNT", 0));
            assertEquals(mode[1], AppState.pickerMode);
        }
    }

    @Test
    public void creationOpensMyCreations() {
        shadowOf(app()).grantPermissions(ALL);
        assertEquals(MyPhotoCreationActivity.class.getName(), tap(R.id.creation).getComponent().getClassName());
    }

    @Test
    public void settingsButtonOpensSettings() {
        assertEquals(SettingActivity.class.getName(), tap(R.id.setting_btn).getComponent().getClassName());
    }

    @Test
    public void lowRatingOpensSuggestions() {
        tap(R.id.rate_us);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        // Three stars closes the rating dialog as well as opening suggestions.
        assertFalse(dialog.isShowing());
        assertEquals(Suggestion_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void highRatingOpensTheStoreOnce() {
        tap(R.id.rate_us);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingbar)).setRating(5);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=zaldezo.sweet.selfie.camera", store.getDataString());
        // A second tap after a five-star rating starts nothing and only shows a toast.
        assertNull(tap(R.id.rate_us));
        assertEquals("You have already rated this application! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void promoBannerOpensThePromoPage() {
        // isShown needs the view and each ancestor visible; the banner shows because the
        // getbtnad.json written above turns the promo on.
        assertTrue(home.findViewById(R.id.qurekaads).isShown());
        Intent promo = tap(R.id.qureka);
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertEquals("https://promo.example/", promo.getDataString());
    }

    @Test
    public void deniedPermissionsOfferTheSettingsPage() {
        // Both prompts are denied, so the home screen must fall back to a dialog that sends the
        // user to the app's settings page.
        tapAndAnswer(R.id.gallery, false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("permissions"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        // The settings page is started for result, so it is read from the for-result queue.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void doubleTapShowsTheError() {
        // The first tap's request is still open when the second tap comes; the second only shows
        // an error toast, and answering the first still opens the picker.
        home.findViewById(R.id.gallery).performClick();
        Intent asking = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.gallery).performClick();
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
        answer(asking, true);
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backShowsTheLoadingDialogThenTheExitScreen() {
        // The loading dialog covers a fixed wait: nothing has started at 1.9 s, and by 2.1 s the
        // dialog is gone and the exit screen has started, so the delay lies between the two.
        home.onBackPressed();
        assertTrue(home.loadingDialog.isShowing());
        idle(1900);
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(200);
        assertFalse(home.loadingDialog.isShowing());
        assertEquals(Exit_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
