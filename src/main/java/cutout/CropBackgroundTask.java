package cutout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import session.SessionStore;
import utils.BitmapCropper;

/**
 * Cuts the person out of the picture the editor handed on (SessionStore.sourceBitmap), off the UI
 * thread. The cut-out and its mask are kept in SessionStore, so a second run on the same picture
 * reuses them, and the callback gets the cut-out there.
 */
public class CropBackgroundTask extends AsyncTask<Void, Void, Boolean> {
    // The downloaded cut-out model, under the app's files folder
    public static final String MODEL_PATH = "Auto_bg_file/data_autocut_example_vendor.pb";
    // Long side of the copy the model works on
    public static final int MODEL_SIZE = 512;

    public final CutoutListener callback;
    public final Activity activity;
    public final ProgressBar progressBar;

    public CropBackgroundTask(CutoutListener callback, Activity activity, ProgressBar progressBar) {
        this.callback = callback;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        Bitmap source = SessionStore.sourceBitmap;
        try {
            if (SessionStore.cutoutBitmap == null) {
                AutoCutModel model = new AutoCutModel(new File(activity.getFilesDir(), MODEL_PATH));
                Bitmap mask = model.mask(BitmapCropper.scale(source, MODEL_SIZE, MODEL_SIZE));
                SessionStore.setMaskBitmap(activity, mask);
                SessionStore.setCutoutBitmap(activity, BitmapCropper.cropBitmap(source, mask, source.getWidth(), source.getHeight()));
            }
        } catch (IOException e) {
            // No model: the screen keeps its picture without a cut-out
            e.printStackTrace();
            return false;
        }
        // The callback is still on this thread; it hands its view work to the UI thread
        callback.onCutout(SessionStore.cutoutBitmap, source, source.getHeight(), source.getWidth());
        return true;
    }

    @Override
    public void onPostExecute(Boolean done) {
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
        if (!done) {
            Toast.makeText(activity, "The cut-out model is not downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
