/*
 * Robolectric tests that open the editor's Crop, Ratio, Text and Sticker tools from its tools bar
 * and check what each leaves behind in the editor. Each test taps a tool and waits until the
 * dialog fragment and its view both exist. It then works the dialog's controls and checks three
 * things: the editor's current picture, whether bitmapHistory grew to two entries, and that the
 * dialog is gone. The sticker test stores categories in StickerDatabase and switches the shadowed
 * network off before opening the picker.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.dialog;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapItem;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.tapTool;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivityTest.waitFor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.cropper.RatioFragment;
import database.StickerDatabase;
import model.StickerCategory;
import sticker.StickerCategoryFragment;
import zaldezo.sweet.selfie.camera.DeviceMedia;
import zaldezo.sweet.selfie.camera.R;

// The editor's dialogs, opened from its tools bar
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceMedia.class)
public class EditorDialogsTest {
    /**
     * The editor under test; start replaces it before every test, so no test sees another's edits.
     */
    PhotoEditorActivity activity;

    @Before
    public void start() throws Exception {
        activity = PhotoEditorActivityTest.open();
    }

    // Crop: a fixed 1:1 frame, save: the editor's picture is the square crop
    @Test
    public void cropSaveSetsTheCroppedPicture() throws Exception {
        tapTool(activity, "Crop");
        // The fragment is added before its view is created, so both are awaited; calling
        // getView().findViewById too early would throw a NullPointerException.
        waitFor(() -> dialog(activity, "CropFragment") != null && dialog(activity, "CropFragment").getView() != null);
        View crop = dialog(activity, "CropFragment").getView();
        // Item 1 of the ratio list is the one this test relies on for a fixed 1:1 frame, so the
        // assertions below depend on the list's order.
        tapItem((RecyclerView) crop.findViewById(R.id.recycler_view_ratio), 1);
        crop.findViewById(R.id.imageViewSaveCrop).performClick();
        // The save is awaited, not assumed to be immediate; a second entry in bitmapHistory shows
        // the crop was pushed as a new step.
        waitFor(() -> activity.photoEditorView.bitmapHistory.size() == 2);
        Bitmap cropped = activity.photoEditorView.getCurrentBitmap();
        // A tolerance of 1 pixel allows for rounding, so 400x401 passes but 400x402 fails.
        assertEquals(cropped.getWidth(), cropped.getHeight(), 1);
        assertTrue(cropped.getWidth() <= 640);
        assertNull(dialog(activity, "CropFragment"));
    }

    // Ratio: 16:9 resizes the frame; save: the editor's picture is the framed picture, 16:9
    @Test
    public void ratioResizesTheFrameAndSaveSetsIt() throws Exception {
        tapTool(activity, "Ratio");
        waitFor(() -> dialog(activity, "RatioFragment") != null && dialog(activity, "RatioFragment").getView() != null);
        RatioFragment ratio = (RatioFragment) dialog(activity, "RatioFragment");
        // Idling lets layout run so frameWrapper has a real width and height before the tap and
        // the ratio check.
        idle(100);
        // Item 8 is the entry this test expects to be 16:9.
        tapItem(ratio.ratioRecycler, 8);
        idle(100);
        // 16/9 is about 1.778; the 0.02 tolerance covers pixel rounding, so 640x360 (1.778) and
        // 640x361 (1.773) both pass.
        assertEquals(16 / 9f, ratio.frameWrapper.getWidth() / (float) ratio.frameWrapper.getHeight(), 0.02f);
        ratio.getView().findViewById(R.id.image_view_save).performClick();
        waitFor(() -> activity.photoEditorView.bitmapHistory.size() == 2);
        Bitmap framed = activity.photoEditorView.getCurrentBitmap();
        assertEquals(16 / 9f, framed.getWidth() / (float) framed.getHeight(), 0.02f);
        assertNull(dialog(activity, "RatioFragment"));
    }

    // Text editor: typing shows in the preview; save with no text closes it, adds nothing and leaves text mode
    @Test
    public void textEditorPreviewsAndEmptySaveDismisses() throws Exception {
        tapTool(activity, "Text");
        waitFor(() -> dialog(activity, "TextFragment") != null && dialog(activity, "TextFragment").getView() != null);
        View text = dialog(activity, "TextFragment").getView();
        EditText input = text.findViewById(R.id.add_text_edit_text);
        input.setText("Hi there");
        // Read straight after setText with no idling, so the preview must follow the input as it
        // changes.
        assertEquals("Hi there", ((TextView) text.findViewById(R.id.text_view_preview_effect)).getText().toString());
        // The input is emptied before saving so that the empty-text path is the one tested.
        input.setText("");
        text.findViewById(R.id.image_view_save_change).performClick();
        idle(500);
        assertNull(dialog(activity, "TextFragment"));
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
        // Besides adding no sticker, an empty save must put currentMode back to 1 and hide
        // textLayout.
        assertEquals(1, activity.currentMode);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
    }

    // Sticker picker offline: the categories stored from the last visit are its tabs
    @Test
    public void stickerPickerOfflineListsStoredCategories() throws Exception {
        // Two categories stored as if from an earlier visit, their URIs pointing at local files
        // that are never fetched here.
        StickerDatabase db = new StickerDatabase(activity);
        db.addCategory(new StickerCategory("Basic", "file:///none/1.png", "file:///none/Basic.zip"), 3);
        db.addCategory(new StickerCategory("Colors", "file:///none/2.png", "file:///none/Colors.zip"), 2);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the picker has to build its tabs from the database rather than
        // download them.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapTool(activity, "Sticker");
        idle(300);
        StickerCategoryFragment picker = activity.activeFragment;
        // The tabs come out in the order the categories were added, Basic and then Colors.
        assertEquals(2, picker.tabLayout.getTabCount());
        assertEquals("Basic", picker.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Colors", picker.tabLayout.getTabAt(1).getText().toString());
        // A hidden progress layout shows no download is pending offline.
        assertEquals(View.GONE, picker.progressLayout.getVisibility());
        // Done closes the picker
        picker.doneButton.performClick();
        idle(100);
        // After Done, no fragment remains in the frame_layout_sticker container.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout_sticker));
    }
}
