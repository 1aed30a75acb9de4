/*
 * Drives the My creations screen under Robolectric with native graphics, using JPEGs written into
 * the app's Downloads folder by the helpers of SaveAndShareActivityTest. Each test starts from an
 * emptied folder in start. Some tests write three pictures with save. Each test then builds the
 * activity through open and checks the grid, the empty view, the intent a tap starts, or the back
 * button. Glide is torn down after every test so the next test gets a new Glide instance.
 */
package zaldezo.sweet.selfie.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.activity.SaveAndShareActivityTest.emptyFolder;
import static zaldezo.sweet.selfie.camera.activity.SaveAndShareActivityTest.savedPicture;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import zaldezo.sweet.selfie.camera.R;

// My creations, as the home screen opens it
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoCreationActivityTest {
    Application app;
    File folder;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // emptyFolder removes the folder without making it again, so the folder does not exist
        // until savedPicture or mkdirs creates it.
        folder = emptyFolder(app);
    }

    @After
    public void glide() {
        Glide.tearDown();
    }

    // Three saves, named by the time they were made
    void save() throws Exception {
        // The files are written in the order 1000, 3000, 2000, so the newest-first order checked
        // below matches neither the write order nor its reverse.
        savedPicture(app, "IMG_1000.jpg", Color.RED);
        savedPicture(app, "IMG_3000.jpg", Color.BLUE);
        savedPicture(app, "IMG_2000.jpg", Color.GREEN);
    }

    MyPhotoCreationActivity open() {
        MyPhotoCreationActivity activity = Robolectric.buildActivity(MyPhotoCreationActivity.class).setup().get();
        // Idling the main looper runs work posted during setup, so the grid is filled before the
        // test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void gridShowsTheSavedPicturesNewestFirst() throws Exception {
        save();
        MyPhotoCreationActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
        // Three children means one grid cell for each saved file.
        assertEquals(3, grid.getChildCount());
        // photoPaths is static, so it holds the list from the most recent open: IMG_3000, then
        // IMG_2000, then IMG_1000.
        assertEquals(Arrays.asList(new File(folder, "IMG_3000.jpg").getPath(), new File(folder, "IMG_2000.jpg").getPath(),
                new File(folder, "IMG_1000.jpg").getPath()), MyPhotoCreationActivity.photoPaths);
    }

    @Test
    public void noPicturesShowsTheEmptyView() {
        // start has just removed the folder, so this is the case where the folder does not exist
        // at all.
        MyPhotoCreationActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gridView).getVisibility());
        activity.finish();

        // The folder is there but empty
        folder.mkdirs();
        // This is the second empty case: the folder exists but holds no files.
        activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void tapOpensTheViewerAtThatPicture() throws Exception {
        save();
        MyPhotoCreationActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        // Child 1 is the second cell, which is IMG_2000 in newest-first order, so the viewer
        // should open on page 1 showing that name.
        grid.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPhotoShowingActivity.class.getName(), viewer.getComponent().getClassName());
        // Robolectric records the started intent but does not launch it, so the test builds the
        // viewer from that intent itself.
        MyPhotoShowingActivity showing = Robolectric.buildActivity(MyPhotoShowingActivity.class, viewer).setup().get();
        assertEquals(1, showing.viewPager.getCurrentItem());
        assertEquals("IMG_2000.jpg", showing.nameText.getText().toString());
    }

    @Test
    public void backLeaves() {
        MyPhotoCreationActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
