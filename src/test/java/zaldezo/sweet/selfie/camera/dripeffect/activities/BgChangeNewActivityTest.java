/*
 * Tests the newer background screen, which receives an already cut-out picture instead of running
 * the cut-out itself. It is reached in two ways: through the picker in mode 5 and the eraser, or
 * directly through a static input bitmap. It reuses BgChangeActivityTest's helpers for
 * backgrounds, move and zoom, and adjustments, then checks the round trip back to the eraser.
 * Saving goes through a confirm dialog, writes into the app's Downloads folder and opens the
 * save-and-share screen with the file path. A failing write instead shows an error and starts
 * nothing.
 */
package zaldezo.sweet.selfie.camera.dripeffect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.adjustEach;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.centre;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.figure;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.moveAndZoom;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.pickBackground;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.png;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.BgChangeActivityTest.shown;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.BLUE;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.brush;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.idle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.paint;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.settle;
import static zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivityTest.tap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import state.AppState;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.SaveAndShareActivity;
import zaldezo.sweet.selfie.camera.picker.PhotoPickerActivity;

// Auto background: the picker's mode 5 opens the eraser, whose save opens this screen with the cut-out
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BgChangeNewActivityTest {

    // A cut-out as the eraser hands it on: the blue figure on nothing
    static BgChange_new_Activity open() {
        // A new ARGB_8888 bitmap starts fully transparent, so only the drawn rectangle is opaque,
        // the same as an erased cut-out.
        Bitmap cutout = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        new Canvas(cutout).drawRect(80, 80, 160, 240, paint(BLUE));
        // The screen takes its input from this static field, so no intent extra is needed.
        BgChange_new_Activity.inputBitmap = cutout;
        BgChange_new_Activity screen = Robolectric.buildActivity(BgChange_new_Activity.class).setup().get();
        idle(1100);
        return screen;
    }

    // Picker (mode 5) → eraser (auto erase of the grey) → this screen: the cut-out, backgrounds, move/zoom,
    // adjustments, and the eraser again with its result back
    @Test
    public void pickerEraserThenBackgroundsAdjustAndEraser() throws Exception {
        // AppState.pickerMode is static, so this setting lasts beyond this test; mode 5 makes the
        // picker's done start the eraser, as checked below.
        AppState.pickerMode = 5;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class).putExtra("MAX_COUNT", 1)).setup().get();
        // Adding the path directly stands in for choosing it in the picker grid.
        picker.selectedPhotos.add(png(figure()).getPath());
        tap(picker, R.id.btn_done);
        Intent toEraser = shadowOf(picker).getNextStartedActivity();
        assertEquals(EraseActivity.class.getName(), toEraser.getComponent().getClassName());
        EraseActivity eraser = EraseActivityTest.open(toEraser);
        tap(eraser, R.id.relativeLayoutAuto);
        brush(eraser, 5, 5);
        settle();
        tap(eraser, R.id.save_image_btn);
        // The eraser starts this screen with a plain start, not for a result.
        Intent toScreen = shadowOf(eraser).getNextStartedActivity();
        assertEquals(BgChange_new_Activity.class.getName(), toScreen.getComponent().getClassName());

        // The intent from the eraser is used unchanged, so the screen gets the cut-out just as the
        // eraser passes it on.
        BgChange_new_Activity screen = Robolectric.buildActivity(BgChange_new_Activity.class, toScreen).setup().get();
        idle(1100);
        Bitmap person = shown(screen.backgroundView);
        // The fit keeps the aspect ratio, so one side fills the view, either width or height.
        assertTrue(person.getWidth() == screen.backgroundView.getWidth() || person.getHeight() == screen.backgroundView.getHeight());
        // (3, 3) was grey, and the eraser's automatic mode removed it.
        assertEquals(0, Color.alpha(person.getPixel(3, 3)));
        assertEquals(BLUE, centre(person));
        // Position 4 shows bg/b5.webp.
        pickBackground(screen, screen.wingsView, 4);
        moveAndZoom(screen.backgroundView);
        adjustEach(screen, screen.backgroundView, screen.adjustSeekBar, screen.brightnessIndicator, screen.contrastIndicator,
                screen.saturationIndicator, screen.exposureIndicator, screen.hueIndicator);

        tap(screen, R.id.imageViewEraser);
        ShadowActivity.IntentForResult started = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(1024, started.requestCode);
        // This openFrom value differs from the older screen's "openFromBG", which tells the eraser
        // who called it.
        assertEquals("openFromAuto_bg_new", started.intent.getStringExtra("openFrom"));
        // The screen hands its current bitmap to the eraser through the static field, as the same
        // instance.
        assertSame(screen.currentBitmap, EraseActivity.originalBitmap);
        EraseActivity again = EraseActivityTest.open(started.intent);
        // Saving with no edits is enough to return RESULT_OK.
        tap(again, R.id.save_image_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The intent is null, so the new picture must come from
        // BgChange_new_Activity.resultBitmap.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(BgChange_new_Activity.resultBitmap, shown(screen.backgroundView));
    }

    // Save asks first: "Not now" keeps the screen; "Save" writes the picture to Downloads/<app name> and opens Save and
    // share with its path
    @Test
    public void saveDialogSavesAndOpensSaveAndShare() throws Exception {
        BgChange_new_Activity screen = open();
        // Position 0 shows bg/b1.webp.
        pickBackground(screen, screen.wingsView, 0);
        tap(screen, R.id.imageViewSaveWings);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // "Not now" must close the dialog and start nothing.
        dialog.findViewById(R.id.txt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        tap(screen, R.id.imageViewSaveWings);
        // A second tap makes a new dialog, and getLatestAlertDialog returns that newest one.
        AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        again.findViewById(R.id.txt_submit).performClick();
        assertFalse(again.isShowing());
        // The write finishes before the next activity is checked.
        settle();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        // The image_uri extra holds a plain file path, which is why it is wrapped in File.
        File saved = new File(share.getStringExtra("image_uri"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), screen.getString(R.string.app_name));
        assertEquals(folder, saved.getParentFile());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The saved picture takes its size from the content root, not from the input bitmap.
        assertEquals(screen.contentRoot.getWidth(), picture.getWidth());
        assertEquals(screen.contentRoot.getHeight(), picture.getHeight());
        int blue = centre(picture);
        // Loose bounds are used instead of an exact BLUE; they only need the person's blue to be
        // at the centre of the saved file.
        assertTrue(Color.blue(blue) > 180 && Color.red(blue) < 80);
    }

    // Rules and error paths
    // The picture cannot be written: the screen says so and opens nothing
    @Test
    public void saveFailureSaysSo() throws Exception {
        BgChange_new_Activity screen = open();
        // A file where the folder should be
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Downloads must exist so that the next step can create a file inside it.
        downloads.mkdirs();
        // A plain file with the app's name blocks the folder, so the save cannot write its picture
        // there.
        new File(downloads, screen.getString(R.string.app_name)).createNewFile();
        tap(screen, R.id.imageViewSaveWings);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.txt_submit).performClick();
        // The failing write finishes before the toast is read.
        settle();
        assertEquals("Oop! Something went wrong", ShadowToast.getTextOfLatestToast());
        // On failure, the save-and-share screen is not opened.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
