package zaldezo.sweet.selfie.camera.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import state.AppState;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.MainActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity;

// The picker as the home screen opens it, over pictures the test puts into the MediaStore
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerActivityTest {
    // Paths of the three pictures, oldest first
    static String[] pictures = new String[3];

    // Three 400x300 pictures in plain colours, taken one after the other, in the MediaStore
    public static final int[] COLOURS = {0xFF2080C0, 0xFFC04020, 0xFF40A040};

    public static void putPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceMedia.clear();
        for (int i = 0; i < 3; i++) {
            Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            picture.eraseColor(COLOURS[i]);
            File file = new File(app.getCacheDir(), "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            DeviceMedia.add(file.getPath(), 1700000000L + i * 60);
            pictures[i] = file.getPath();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    // Taps a home button with storage and camera allowed; returns the picker it starts for result 233
    public static PhotoPickerActivity openFromHome(int button) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(button).performClick();
        // Dexter checks the permissions on its own screen
        Intent dexter = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(233, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        PhotoPickerActivity activity = Robolectric.buildActivity(PhotoPickerActivity.class, picker.intent).setup().get();
        idle();
        return activity;
    }

    static void tapCell(PhotoPickerActivity picker, int position) {
        picker.photoRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String stripPath(PhotoPickerActivity picker, int position) {
        return ((PhotoPickerActivity.PickerAdapter) picker.selectedRecycler.getAdapter()).photos.get(position);
    }

    // Picks the newest picture and taps Done; returns the screen the picker starts
    public static Intent pickNewestAndDone(int button) {
        PhotoPickerActivity picker = openFromHome(button);
        tapCell(picker, 0);
        picker.findViewById(R.id.btn_done).performClick();
        assertTrue(picker.isFinishing());
        return shadowOf(picker).getNextStartedActivity();
    }

    @Before
    public void start() throws Exception {
        putPictures();
    }

    // Gallery: the grid lists the device's pictures newest first; a tap puts one in the strip; no ad, the text stays
    @Test
    public void gridListsPicturesNewestFirstAndATapFillsTheStrip() {
        PhotoPickerActivity picker = openFromHome(R.id.gallery);
        assertEquals(3, picker.photoRecycler.getAdapter().getItemCount());
        assertEquals(pictures[2], picker.gridAdapter.photos.get(0).name);
        assertEquals(pictures[0], picker.gridAdapter.photos.get(2).name);
        assertTrue(picker.photoRecycler.findViewHolderForAdapterPosition(0).itemView
                instanceof zaldezo.sweet.selfie.camera.picker.widget.SquareItemLayout);
        tapCell(picker, 1);
        assertEquals(1, picker.selectedRecycler.getAdapter().getItemCount());
        assertEquals(pictures[1], stripPath(picker, 0));
        assertEquals(0, picker.adContainer.getChildCount());
        assertEquals(View.VISIBLE, picker.adsTextView.getVisibility());
    }

    // MAX_COUNT from home is 1: a second tap shows the toast and the strip keeps one photo
    @Test
    public void pastMaxCountATapShowsTheToast() {
        PhotoPickerActivity picker = openFromHome(R.id.gallery);
        tapCell(picker, 0);
        tapCell(picker, 1);
        assertEquals("can't select more than 1 image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, picker.selectedPhotos.size());
        assertEquals(pictures[2], stripPath(picker, 0));
    }

    // The remove on a photo in the strip takes it out of the picks
    @Test
    public void removeInTheStripTakesThePhotoOut() {
        PhotoPickerActivity picker = openFromHome(R.id.gallery);
        tapCell(picker, 0);
        RecyclerView strip = picker.selectedRecycler;
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.close).performClick();
        idle();
        assertEquals(0, strip.getAdapter().getItemCount());
        assertTrue(picker.selectedPhotos.isEmpty());
        // and another can be picked again
        tapCell(picker, 2);
        assertEquals(pictures[0], stripPath(picker, 0));
    }

    // Gallery (mode 1): Done opens the photo editor with the picked path
    @Test
    public void galleryDoneOpensThePhotoEditor() {
        Intent next = pickNewestAndDone(R.id.gallery);
        assertEquals(1, AppState.pickerMode);
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pictures[2], next.getStringExtra("SELECTED_PHOTOS"));
    }

    // Effect (mode 3): Done opens the effect editor with the picked path
    @Test
    public void effectDoneOpensTheEffectEditor() {
        Intent next = pickNewestAndDone(R.id.effect);
        assertEquals(3, AppState.pickerMode);
        assertEquals(ImageEffectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pictures[2], next.getStringExtra("SELECTED_PHOTOS"));
    }

    // Beauty (mode 4): Done opens the camera's editor with the picture decoded into AppState
    @Test
    public void beautyDoneOpensTheImageEditor() {
        Intent next = pickNewestAndDone(R.id.beauty_click);
        assertEquals(4, AppState.pickerMode);
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(400, AppState.capturedBitmap.getWidth());
        assertEquals(300, AppState.capturedBitmap.getHeight());
    }

    // Auto background (mode 5): Done opens the eraser from "openFromAuto_bg" with the picture
    @Test
    public void autoBackgroundDoneOpensTheEraser() {
        Intent next = pickNewestAndDone(R.id.auto_bg_btn);
        assertEquals(5, AppState.pickerMode);
        assertEquals(EraseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("openFromAuto_bg", next.getStringExtra("openFrom"));
        assertNotNull(EraseActivity.originalBitmap);
        assertEquals(400, EraseActivity.originalBitmap.getWidth());
    }

    // Done with nothing picked, or a picked file that is no picture, stays on the picker with a toast
    @Test
    public void doneWithoutAPictureStays() throws Exception {
        PhotoPickerActivity picker = openFromHome(R.id.beauty_click);
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals("Select a photo", ShadowToast.getTextOfLatestToast());
        new FileOutputStream(pictures[2]).close();
        tapCell(picker, 0);
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals("Can't open this image", ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());
        assertEquals(null, shadowOf(picker).getNextStartedActivity());
    }
}
