/*
 * Drives the effect editor as the picker's effect button opens it, on the newest picture, whose
 * colour is COLOURS[2]. The editor has one slider that adjusts the option selected in the option
 * list. Picking another option sets the slider back to 50 and keeps the picture as the previous
 * option left it, so effects stack. The tests reuse the beauty editor tests' idle, drag and
 * waitFor helpers and check pixels of the bitmap in the main image view. Saving goes through a
 * confirm dialog, and only its submit writes the file, has it scanned and opens the share screen.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivityTest;

// The effect editor as the home's effect button opens it: picker mode 3, the newest picture (400x300, plain green)
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEffectActivityTest {
    /**
     * Rebuilt before each test; its fields and static adjustMode are read directly.
     */
    ImageEffectActivity activity;

    @Before
    public void start() throws Exception {
        // Must come before picking, since the picker lists only the pictures put in here.
        PhotoPickerActivityTest.putPictures();
        Intent intent = PhotoPickerActivityTest.pickNewestAndDone(R.id.effect);
        activity = Robolectric.buildActivity(ImageEffectActivity.class, intent).setup().get();
        // Runs what the activity posted while starting, so the first read of the shown bitmap sees
        // the decoded photo.
        ImageEditActivityTest.idle();
    }

    Bitmap shown() {
        // Read afresh on each call, so a read before and one after an action compare the two
        // pictures.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_main)).getDrawable()).getBitmap();
    }

    /**
     * No scroll first, unlike the beauty editor's tapItem: the positions used must already be laid
     * out on screen, or the view holder is null.
     */
    void tapOption(int position) {
        ((RecyclerView) activity.findViewById(R.id.list_options)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ImageEditActivityTest.idle();
    }

    // The picked photo shows; an option is picked with the slider back at 50 on the picture as the earlier one left
    // it, and the slider sets its strength
    @Test
    public void optionPickedAndSliderApplied() {
        assertEquals(400, shown().getWidth());
        int photo = shown().getPixel(200, 150);
        // The green of the centre pixel matches the source colour's green of 160 within 3,
        // allowing for JPEG compression.
        assertEquals(Color.green(PhotoPickerActivityTest.COLOURS[2]), Color.green(photo), 3);
        SeekBar bar = activity.findViewById(R.id.seekbar_adjust1);
        // The right end of the slider applies the first option at full strength.
        ImageEditActivityTest.drag(bar, 1f);
        int brightened = shown().getPixel(200, 150);
        tapOption(2);
        // adjustMode is static, so its value belongs to the class and outlives this activity.
        assertEquals(2, ImageEffectActivity.adjustMode);
        assertEquals(2, activity.adjustAdapter.selectedIndex);
        assertEquals(50, bar.getProgress());
        assertEquals("saturation", activity.filterAdjuster.filter);
        // The new option starts from the brightened picture: green stays within 2 of the
        // brightened value, not the original 160.
        assertEquals(Color.green(brightened), Color.green(shown().getPixel(200, 150)), 2);
        // Left end with saturation selected.
        ImageEditActivityTest.drag(bar, 0f);
        int pixel = shown().getPixel(200, 150);
        // Red about equal to green means the colour is gone.
        assertEquals(Color.red(pixel), Color.green(pixel), 3);
    }

    // Apply: the dialog's Save runs ApplyEffectTask: the picture with both effects (brighter, then grey) saved,
    // scanned, Save and share opened
    @Test
    public void applySavesThroughTheDialog() throws Exception {
        // Same steps as the test above: brighten fully, switch to option 2, take saturation to 0.
        ImageEditActivityTest.drag((SeekBar) activity.findViewById(R.id.seekbar_adjust1), 1f);
        tapOption(2);
        ImageEditActivityTest.drag((SeekBar) activity.findViewById(R.id.seekbar_adjust1), 0f);
        activity.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Not now must close the dialog and start nothing.
        dialog.findViewById(R.id.txt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        activity.findViewById(R.id.btn_save).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        // The task that writes the file runs off the main thread, so the test polls for the
        // started screen.
        ImageEditActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), started.getComponent().getClassName());
        File saved = new File(started.getStringExtra("image_uri"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(200, 150);
        assertEquals(Color.red(pixel), Color.green(pixel), 3);
        // Both effects are baked in, in order: grey (red equals green within 3) and green more
        // than 160 + 40 = 200, so the brightening stayed.
        assertTrue(Color.green(pixel) > Color.green(PhotoPickerActivityTest.COLOURS[2]) + 40);
    }

    // Exit: cancel stays; yes (no frame on) puts the photo back and leaves
    @Test
    public void exitDialog() {
        // A change is made first, so the exit has something to undo.
        ImageEditActivityTest.drag((SeekBar) activity.findViewById(R.id.seekbar_adjust1), 1f);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.textViewDiscard).performClick();
        // After discard, the view shows the activity's previewBitmap itself again.
        assertSame(activity.previewBitmap, shown());
        assertTrue(activity.isFinishing());
    }

    // No ad: every load ends in the failure callback, which shows the space view; the slot stays empty
    @Test
    public void noAdShowsTheSpace() {
        // Hidden by hand first, so seeing it visible afterwards proves the failure path showed it.
        activity.spaceView.setVisibility(View.GONE);
        activity.loadNativeAd();
        ImageEditActivityTest.idle();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        assertEquals(View.VISIBLE, activity.spaceView.getVisibility());
    }
}
