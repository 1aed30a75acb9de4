/*
 * Exercises the app's network paths against a local stub server, started once for the class, whose
 * address goes into the "server.url" system property. Each test opens a real screen or fragment,
 * triggers a request and then polls with waitFor while running the main looper, since answers come
 * back on background threads. Assertions look at shared preferences, toasts, the feedback the
 * server recorded and files written under the app's files directory. Two tests change what the
 * server gives for a while, an empty file directory or a stopped server, and restore it in finally
 * so later tests again see the shared server.
 */
package zaldezo.sweet.selfie.camera.interfaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import sticker.StickerCategoryFragment;
import sticker.StickerFragment;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SplashScreen_Activity;
import zaldezo.sweet.selfie.camera.activity.Suggestion_Activity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.utility.MyApplication;

// The app's server calls, answered by the stub server that the "server.url" setting points at
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /**
     * Shared by every test; tests read its dir and feedback list, and one swaps dir for a while.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Set before any screen is built so that each request in the class goes to this server.
        System.setProperty("server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the stopped server's address does not outlive this class in the JVM.
        System.clearProperty("server.url");
    }

    @Test
    public void splashTakesTheAdConfigThatTurnsAdsOff() throws Exception {
        Robolectric.buildActivity(SplashScreen_Activity.class).setup();
        // The native ad id key appearing marks that the config answer has been stored.
        waitFor(() -> MyApplication.prefs.contains("Admob_native_Id"));
        // 3 is only the default for a missing key; reading 0 shows the stub's value was stored.
        assertEquals(0, MyApplication.prefs.getInt("adsInt", 3));
        assertEquals("", MyApplication.getNativeAdId());
        assertFalse(MyApplication.prefs.getBoolean("qureka_Id", true));
    }

    @Test
    public void feedbackIsSentAndTheAnswerShown() throws Exception {
        Suggestion_Activity activity = Robolectric.setupActivity(Suggestion_Activity.class);
        activity.titleInput.setText("Stickers");
        activity.descriptionInput.setText("More packs, please");
        activity.sendButton.performClick();
        // The answer arrives on another thread, and the toast is shown once it reaches the main
        // thread.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.titleInput.getText().toString());
        assertEquals("", activity.descriptionInput.getText().toString());
        // The last entry the server recorded holds the description just typed.
        assertEquals("More packs, please", server.feedback.get(server.feedback.size() - 1).get("description"));
    }

    @Test
    public void modelIsDownloadedAndSaved() throws Exception {
        PhotoEditorActivity activity = Robolectric.setupActivity(PhotoEditorActivity.class);
        File model = new File(activity.getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb");
        // The prompt shown on start; done starts the download.
        activity.alertDialog.findViewById(R.id.txtdone).performClick();
        // Waits for the file and for both the prompt and the latest dialog to close.
        waitFor(() -> model.exists() && !activity.alertDialog.isShowing() && !ShadowDialog.getLatestDialog().isShowing());
        // The saved model must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(server.dir, "data_autocut_example_vendor.pb").toPath()),
                Files.readAllBytes(model.toPath()));
    }

    @Test
    public void stickerCategoriesAreListedAndAPackDownloaded() throws Exception {
        // A bare AppCompatActivity hosts the fragment, so only the fragment's own requests run.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        StickerCategoryFragment categories = new StickerCategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        // Two tabs, one for each category the stub serves.
        waitFor(() -> categories.tabLayout.getTabCount() == 2);
        assertEquals("Basic", categories.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Colors", categories.tabLayout.getTabAt(1).getText().toString());

        // Pages are matched by category name among the child fragments, not by tab position.
        StickerFragment basic = null;
        for (Fragment page : categories.getChildFragmentManager().getFragments()) {
            if (page instanceof StickerFragment && "Basic".equals(((StickerFragment) page).categoryName)) {
                basic = (StickerFragment) page;
            }
        }
        // Copied into an effectively final local so the lambda below can use it.
        StickerFragment page = basic;
        page.adButton.performClick();
        // Three grid items, one for each picture in the pack.
        waitFor(() -> page.stickerGrid.getAdapter() != null && page.stickerGrid.getAdapter().getItemCount() == 3);
        String[] files = new File(activity.getFilesDir(), "Sticker Module/Basic").list();
        // File.list gives no fixed order, so it is sorted before the comparison.
        Arrays.sort(files);
        assertArrayEquals(new String[]{"1.png", "2.png", "3.png"}, files);
    }

    // A download the server fails (no model there): the reason is shown, no model is kept and the prompt asks again
    @Test
    public void failedModelDownloadSaysWhyAndAsksAgain() throws Exception {
        // Kept so that finally can put it back for the tests that follow.
        File served = server.dir;
        // A directory without the model, so the server answers 404 for it.
        server.dir = new File("target/no-model");
        try {
            PhotoEditorActivity activity = Robolectric.setupActivity(PhotoEditorActivity.class);
            activity.alertDialog.findViewById(R.id.txtdone).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            // The toast starts with the HTTP status the download got.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server returned HTTP 404"));
            assertTrue(activity.alertDialog.isShowing());
            assertFalse(new File(activity.getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb").exists());
        } finally {
            server.dir = served;
        }
    }

    // The sticker sheet's request queue goes with its view: opened again, the threads of the first are gone
    @Test
    public void stickerSheetStopsItsQueueWithItsView() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // Volley dispatcher threads alive before, which may include ones from earlier tests.
        long before = dispatchers();
        for (int i = 0; i < 2; i++) {
            StickerCategoryFragment sheet = new StickerCategoryFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
            waitFor(() -> sheet.tabLayout.getTabCount() == 2);
            // Removing the fragment destroys its view, which must stop that sheet's request queue.
            activity.getSupportFragmentManager().beginTransaction().remove(sheet).commitNow();
        }
        // Two rounds that open and close a sheet must leave no more dispatcher threads than
        // before.
        waitFor(() -> dispatchers() <= before);
    }

    static long dispatchers() {
        // Counts live threads of Volley's dispatcher type across the JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    // A cut-off sticker pack fails to unzip, so it is not taken as downloaded
    @Test
    public void cutOffPackFailsToUnzip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Pack/1.png"));
            byte[] picture = new byte[4096];
            // The fixed seed gives the same bytes each run, and random data barely compresses, so
            // the entry stays near 4096 bytes.
            new Random(1).nextBytes(picture);
            zip.write(picture);
        }
        File cut = File.createTempFile("pack", ".zip");
        // Half the zip cuts through the entry's data and drops the central directory, so unzipping
        // must fail partway.
        Files.write(cut.toPath(), Arrays.copyOf(bytes.toByteArray(), bytes.size() / 2));
        assertThrows(IOException.class, () -> StickerFragment.unzip(cut.getPath(), cut.getPath() + "-out"));
    }

    @Test
    public void unreachableServerTakesTheOfflinePaths() throws Exception {
        // Starting and then stopping a stub gives an address where nothing listens, so connections
        // are refused.
        StubServer gone = StubServer.start();
        String url = gone.url();
        gone.stop();
        System.setProperty("server.url", url);
        try {
            // Ad config: the bundled ids and the promo flag on
            Robolectric.buildActivity(SplashScreen_Activity.class).setup();
            // The key appears even on failure, since the offline path stores the fallback ids.
            waitFor(() -> MyApplication.prefs.contains("Admob_native_Id"));
            assertEquals(MyApplication.context.getString(R.string.native_ad), MyApplication.getNativeAdId());
            // Read with false as the default, so true shows the offline path stored it.
            assertTrue(MyApplication.prefs.getBoolean("qureka_Id", false));

            // Feedback: the store hint, the fields kept
            Suggestion_Activity suggestion = Robolectric.setupActivity(Suggestion_Activity.class);
            suggestion.titleInput.setText("Stickers");
            suggestion.descriptionInput.setText("More packs, please");
            suggestion.sendButton.performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
            // The title is kept, so nothing the user typed is lost.
            assertEquals("Stickers", suggestion.titleInput.getText().toString());

            // Model: the connection hint, the download dialog stays and nothing is saved
            ShadowToast.reset();
            PhotoEditorActivity editor = Robolectric.setupActivity(PhotoEditorActivity.class);
            editor.alertDialog.findViewById(R.id.txtdone).performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Check Internet Connection", ShadowToast.getTextOfLatestToast());
            assertTrue(editor.alertDialog.isShowing());
            assertFalse(new File(editor.getFilesDir(), "Auto_bg_file/data_autocut_example_vendor.pb").exists());
        } finally {
            // Points back at the shared server, which is still running, for the tests that follow.
            System.setProperty("server.url", server.url());
        }
    }

    // Runs the main looper until the condition holds: the answers arrive on other threads
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about 10 s of real time; idle() runs only the tasks already
        // due, without moving the looper's clock.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition that never came true fails the test
        // here.
        assertTrue(condition.getAsBoolean());
    }
}
