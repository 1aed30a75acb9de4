/*
 * Tests the save-and-share screen and also holds the static helpers that the other activity tests
 * import. emptyFolder points Robolectric's external storage at one temp directory and empties the
 * app's Downloads folder. savedPicture writes solid-colour JPEGs there, waitFor polls the main
 * looper until a condition holds, and assertStreamIsPicture checks the content uri in a share
 * intent. Each test starts with one red IMG_1000.jpg and builds the activity through open, which
 * passes the file's absolute path as an extra. The tests cover the preview, the full-screen
 * dialog, home, back, each share button, share targets that are missing, and the rating dialog
 * until the app is rated.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import zaldezo.sweet.selfie.camera.R;

// Save and share, opened as the editor opens it: with the saved picture's path in "image_uri"
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareActivityTest {
    // One external storage root for the whole run, as on a device (FileProvider keeps the roots it read first)
    static Path storage;
    Application app;
    File picture;

    @Before
    public void save() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The returned folder is not needed here; the test keeps the picture's own File instead.
        emptyFolder(app);
        picture = savedPicture(app, "IMG_1000.jpg", Color.RED);
    }

    @After
    public void glide() {
        Glide.tearDown();
    }

    // Where the app saves, Downloads/<app_name>, gone. Robolectric keeps the public folders apart from the external
    // storage root; on a device Download lies under it, so it does here too.
    static File emptyFolder(Application app) throws Exception {
        // The temp directory is made on the first call only, and every later call reuses it,
        // including calls from other test classes.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        // The root and the public-directory base are set to the same path, so Downloads resolves
        // to <storage>/Download, which the provider uri path later relies on.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name));
        // listFiles returns null when the folder is missing, and the loop's guard handles that.
        // Only direct children are deleted, and folder.delete() succeeds only once the folder is
        // empty.
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        folder.delete();
        return folder;
    }

    static File savedPicture(Application app, String name, int color) throws Exception {
        // This builds the same path emptyFolder computes. mkdirs makes the folder again after
        // emptyFolder removed it and does nothing when it already exists.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, name);
        // The picture is a 40×30 bitmap filled with one colour and saved as JPEG at quality 95.
        // JPEG is lossy, so the colour comes back only close to the original, which is why isRed
        // uses thresholds.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs up to 300 rounds of idling plus a 10 ms sleep, about 3 s, which gives
        // background image loads time to post their results. The final assert fails the test if
        // the condition never became true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    // A JPEG keeps red close to pure red
    static boolean isRed(int color) {
        // For example, a decoded pixel of (254, 0, 1) passes, while green (0, 255, 0) fails
        // because its red is not above 200.
        return Color.red(color) > 200 && Color.green(color) < 60 && Color.blue(color) < 60;
    }

    static int centre(ImageView view) {
        // The cast assumes a BitmapDrawable, so call this only after waitFor has confirmed the
        // drawable type.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // This samples the middle pixel, for example (20, 15) for an unscaled 40×30 picture, well
        // away from the edges.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    // rated: the user has already rated the app, so no rating dialog comes up
    SaveAndShareActivity open(boolean rated) {
        if (rated) {
            // commit writes synchronously, so the preference is stored before the activity reads
            // it during setup.
            app.getSharedPreferences("rating", 0).edit().putBoolean("ratePref", false).commit();
        }
        Intent intent = new Intent(app, SaveAndShareActivity.class).putExtra("image_uri", picture.getAbsolutePath());
        SaveAndShareActivity activity = Robolectric.buildActivity(SaveAndShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The chooser's inner intent, after checking the chooser itself
    Intent shared(SaveAndShareActivity activity, String title) {
        // getNextStartedActivity removes the intent it returns, so successive calls in the share
        // loop each see the next share in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        return send;
    }

    // The content uri handed out names the saved file under the provider's external storage root
    static void assertStreamIsPicture(Intent send, String name) {
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("zaldezo.sweet.selfie.camera.provider", uri.getAuthority());
        // The path is the provider's root name followed by Download/<app folder>/<name>. This
        // holds only because emptyFolder placed Downloads under the external storage root.
        assertEquals("/external_files/Download/Sweet Selfie Camera/" + name, uri.getPath());
    }

    @Test
    public void showsTheSavedPicture() throws Exception {
        SaveAndShareActivity activity = open(true);
        ImageView preview = activity.findViewById(R.id.preview);
        // The preview loads asynchronously, so the test waits for a bitmap before sampling its
        // centre.
        waitFor(() -> preview.getDrawable() instanceof BitmapDrawable);
        assertTrue(isRed(centre(preview)));
        // The ad stand-in has no fill: the "Ad" text goes away
        assertEquals(View.GONE, activity.findViewById(R.id.text_ads_banner).getVisibility());
    }

    @Test
    public void previewTapShowsItFullScreenAndCloseClosesIt() throws Exception {
        SaveAndShareActivity activity = open(true);
        activity.findViewById(R.id.preview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView full = dialog.findViewById(R.id.main_img);
        // The dialog's image loads separately from the preview, so the test waits for it again.
        waitFor(() -> full.getDrawable() instanceof BitmapDrawable);
        assertTrue(isRed(centre(full)));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeGoesBackToTheHomeScreen() {
        SaveAndShareActivity activity = open(true);
        activity.findViewById(R.id.homebtn).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flag is tested with a bit mask because other flags may be set on the intent as well.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeaves() {
        SaveAndShareActivity activity = open(true);
        activity.findViewById(R.id.backsave).performClick();
        assertTrue(activity.isFinishing());
        // Back only finishes the screen and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreSharesThePictureThroughTheChooser() throws Exception {
        SaveAndShareActivity activity = open(true);
        activity.findViewById(R.id.btn_more).performClick();
        Intent send = shared(activity, "Share Image");
        // A null package means the chooser is not limited to one app.
        assertNull(send.getPackage());
        assertStreamIsPicture(send, "IMG_1000.jpg");
    }

    @Test
    public void sharesToWhatsappInstagramAndFacebook() throws Exception {
        SaveAndShareActivity activity = open(true);
        // These are parallel arrays: index i pairs each button with the package its share must
        // target.
        int[] buttons = {R.id.btn_whatsapp, R.id.btn_insta, R.id.btn_fb};
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent send = shared(activity, "Share image using");
            assertEquals(packages[i], send.getPackage());
            assertStreamIsPicture(send, "IMG_1000.jpg");
        }
        // Robolectric does not check activity resolution by default, so every target counts as
        // installed and no toast should appear.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAppThatIsNotInstalledGivesAToast() {
        SaveAndShareActivity activity = open(true);
        // Nothing on this device answers the share
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_insta).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_fb).performClick();
        assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRatingDialogComesUpUntilTheAppIsRated() {
        SaveAndShareActivity activity = open(false);
        // open(false) writes no preference, so the dialog appears on the first visit.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // "Later" closes the dialog without rating, so it must appear again on the next open.
        dialog.findViewById(R.id.tv_later).performClick();
        assertFalse(dialog.isShowing());
        activity.finish();

        // Next save: five stars go to the store page and the dialog stops coming up
        activity = open(false);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(5);
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        activity.finish();

        // Clearing Robolectric's record of the latest alert dialog makes the null below prove that
        // the third open showed no dialog, rather than returning the old one.
        ShadowAlertDialog.reset();
        open(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
