/*
 * Tests the picture viewer by reaching it the way a user does. open builds My creations and taps a
 * grid cell. start then builds the viewer from the captured intent and waits until every pager
 * page holds a decoded bitmap. save writes three JPEGs, so in newest-first order position 0 is
 * IMG_3000, position 1 is IMG_2000 and position 2 is IMG_1000, and it calls DeviceMedia.clear()
 * after the writes. DeviceMedia.Scanner is installed as a shadow through @Config, so the delete
 * tests can read DeviceMedia.scanned. The tests cover swiping, a delete that is allowed, refused
 * or aimed at a missing file, share, and back.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.activity.SaveAndShareActivityTest.emptyFolder;
import static zaldezo.sweet.selfie.camera.activity.SaveAndShareActivityTest.savedPicture;
import static zaldezo.sweet.selfie.camera.activity.SaveAndShareActivityTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import state.AppState;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// The viewer, opened from My creations by a tap on a picture
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.Scanner.class)
public class MyPhotoShowingActivityTest {
    Application app;
    File folder;

    @Before
    public void save() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = emptyFolder(app);
        savedPicture(app, "IMG_1000.jpg", Color.RED);
        savedPicture(app, "IMG_2000.jpg", Color.GREEN);
        savedPicture(app, "IMG_3000.jpg", Color.BLUE);
        DeviceMedia.clear();
    }

    @After
    public void glide() {
        Glide.tearDown();
    }

    // My creations, then a tap on the picture at position
    MyPhotoShowingActivity open(int position) throws InterruptedException {
        MyPhotoCreationActivity creations = Robolectric.buildActivity(MyPhotoCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is read through the activity's gridView field, and the click goes to the
        // imageView inside the cell rather than to the cell itself.
        creations.gridView.getChildAt(position).findViewById(R.id.imageView).performClick();
        return start(shadowOf(creations).getNextStartedActivity());
    }

    // The viewer, once its pages show their pictures
    MyPhotoShowingActivity start(Intent intent) throws InterruptedException {
        MyPhotoShowingActivity viewer = Robolectric.buildActivity(MyPhotoShowingActivity.class, intent).setup().get();
        ViewPager pager = viewer.viewPager;
        // A page whose drawable is still null or a placeholder fails the instanceof check, so the
        // loop keeps waiting. The child-count check stops an empty pager from passing vacuously.
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Every pager child is cast to ImageView, so this helper only works while each
                // page view is an ImageView.
                if (!(((ImageView) pager.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return pager.getChildCount() > 0;
        });
        return viewer;
    }

    @Test
    public void swipeShowsTheNextPictureAndItsName() throws Exception {
        MyPhotoShowingActivity viewer = open(0);
        assertEquals("IMG_3000.jpg", viewer.nameText.getText().toString());
        ViewPager pager = viewer.viewPager;
        pager.beginFakeDrag();
        // A fake drag to the left by 60% of the pager width is enough for endFakeDrag to settle on
        // the next page, moving from 0 to 1, that is from IMG_3000 to IMG_2000.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("IMG_2000.jpg", viewer.nameText.getText().toString());
    }

    @Test
    public void deleteAsksTheSystemThenDropsThePicture() throws Exception {
        // Position 1 is IMG_2000, the middle picture.
        MyPhotoShowingActivity viewer = open(1);
        File shown = new File(folder, "IMG_2000.jpg");
        viewer.findViewById(R.id.menu_delete).performClick();
        // API 30+: the shown file is scanned and the system's delete request is started for result 2
        assertEquals(shown.getPath(), DeviceMedia.scanned.get(0));
        // The delete confirmation is launched as an IntentSender for result, which Robolectric
        // records here.
        ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        assertEquals(2, request.requestCode);

        // The user allows it: the system deletes the file and answers OK
        shown.delete();
        // The result is delivered by calling onActivityResult directly with the same request code
        // 2.
        viewer.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("Image Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(MyPhotoCreationActivity.photoPaths.contains(shown.getPath()));
        // Three paths minus the deleted one leaves two.
        assertEquals(2, MyPhotoCreationActivity.photoPaths.size());
        assertTrue(viewer.isFinishing());
        // The screen starts again over the remaining pictures
        MyPhotoShowingActivity again = start(shadowOf(viewer).getNextStartedActivity());
        assertEquals(2, again.viewPager.getAdapter().getCount());
    }

    @Test
    public void deleteRefusedKeepsThePicture() throws Exception {
        MyPhotoShowingActivity viewer = open(1);
        viewer.findViewById(R.id.menu_delete).performClick();
        // RESULT_CANCELED with the same request code must leave all three paths in the list and
        // the viewer open.
        viewer.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertEquals(3, MyPhotoCreationActivity.photoPaths.size());
        assertFalse(viewer.isFinishing());
    }

    // A picture whose file is already gone: the scan finds nothing, so no delete request is started
    @Test
    public void deleteOfAGoneFileAsksNothing() throws Exception {
        MyPhotoShowingActivity viewer = open(1);
        // The file is removed after open, so the grid and pager still list it when delete is
        // tapped.
        new File(folder, "IMG_2000.jpg").delete();
        viewer.findViewById(R.id.menu_delete).performClick();
        assertNull(shadowOf(viewer).getLastIntentSenderRequest());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheShownPicture() throws Exception {
        // Position 2 is the oldest picture, IMG_1000, and the shared stream uri must name that
        // file.
        MyPhotoShowingActivity viewer = open(2);
        viewer.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        SaveAndShareActivityTest.assertStreamIsPicture(send, "IMG_1000.jpg");
    }

    @Test
    public void backLeaves() throws Exception {
        MyPhotoShowingActivity viewer = open(0);
        // AppState.clickCount is static and keeps its value across tests, so the test compares
        // against a snapshot taken here, not an absolute number.
        int clicks = AppState.clickCount;
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(clicks + 1, AppState.clickCount);
    }
}
