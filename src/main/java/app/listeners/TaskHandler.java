/*
 * Adapts one object to many callback interfaces. Each constructor stores a single target and a
 * kind code, and each callback casts target to the type it expects. execute, onCutout, a and x
 * choose their behaviour by kind, while the other callbacks assume one fixed target type, so a
 * callback that does not match the constructor used throws ClassCastException. With kind 0,
 * a(Bitmap) runs openEditor, which leaves the capture in the static AppState.capturedBitmap and
 * starts the editor. The cutout path replaces a Neon or Wing activity's currentBitmap and then
 * runs that activity's task on the UI thread.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.editor.DeferredTask;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.NeonActivity;
import zaldezo.sweet.selfie.camera.dripeffect.activities.WingActivity;
import zaldezo.sweet.selfie.camera.editemodule.ImageEditActivity;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONException;

import app.cropper.BodyShapeDialog;
import app.cropper.TextEditFragment;
import app.editor.BitmapCallback;
import app.editor.handlers.NeonTask;
import app.editor.handlers.WingDetectTask;
import utils.BitmapCropper;
import state.AppState;

/***
 * This class is for listening to Tasks
 */
public final class TaskHandler implements
        cd.c_2.c_3, cutout.CutoutListener,
        BitmapCallback, org.wysaid.view.a_2.f_2,
        OnApplyWindowInsetsListener,
        c6.b_2.a_2,
        b6.r_2.d_2, ja.a_2.a_3,
        a8.d_2, a8.e_2,
        a8.a_2, a8.h_2 {

    /**
     * Typed as Object because each constructor stores a different type; it is final, so a handler
     * serves one target for its whole life.
     */
    public final Object target;
    // Tells which constructor built this instance and so which callback applies
    public final int kind;
    public TaskHandler(b6.d_2 target) {
        this.kind = 8;
        this.target = target;
    }

    public TaskHandler(b6.c_2 target) {
        this.kind = 9;
        this.target = target;
    }

    public TaskHandler(a6.l_2 target) {
        this.kind = 10;
        this.target = target;
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 8:
                return ((b6.d_2) target).g();
            case 9:
                return ((b6.c_2) target).l();
            default:
                a6.l_2 initializer = (a6.l_2) target;
                // Calls initializer.c.b with a fixed second argument of 1 for each element of
                // initializer.b.A(), in iteration order. An empty result does nothing, and execute
                // then returns null.
                for (final t5.r_2 strategy : initializer.b.A()) {
                    initializer.c.b(strategy, 1);
                }
                return null;
        }
    }

    public TaskHandler(b6.x_2 target) {
        this.kind = 11;
        this.target = target;
    }

    @Override
    public Object h() {
            // The cast is unconditional, so only a kind 11 handler may receive this call; it
            // returns whatever the target's getWritableDatabase() gives.
            return ((b6.x_2) target).getWritableDatabase();
    }

    public TaskHandler(CameraActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public void openEditor(Bitmap bitmap) {
        CameraActivity cameraActivity = ((CameraActivity) target);
        // Failure flag that stays 0 only if a non-null bitmap was stored and the editor launch
        // threw nothing; a value of 1 leads to the toast below.
        int i = 0;

        if(bitmap != null) {
            try {
                // With the date stamp on, dateText is rebuilt for each capture before
                // drawDateStamp uses it, and AppState keeps the stamped result instead of the raw
                // bitmap.
                if(cameraActivity.dateStampEnabled) {
                    cameraActivity.dateText = cameraActivity.buildDateText();
                    AppState.capturedBitmap = AppState.drawDateStamp(cameraActivity, bitmap, cameraActivity.dateText);
                } else {
                    AppState.capturedBitmap = bitmap;
                }
                // The shutter is hidden here on success and again below on failure, so every
                // capture attempt ends with this method hiding it.
                cameraActivity.shutterButton.setVisibility(View.GONE);
                ActivityOptions options = ActivityOptions.makeCustomAnimation(cameraActivity, R.anim.fade_in, R.anim.fade_out);
                Intent intent = new Intent(cameraActivity, ImageEditActivity.class);
                // The intent carries no extras; the image is set in AppState.capturedBitmap before
                // this launch, which uses a fade-in and fade-out transition.
                cameraActivity.startActivity(intent,options.toBundle());
            } catch (Exception e) {
                // An exception from stamping or launching is logged and gives the same failure
                // toast as a null bitmap.
                e.printStackTrace();
                i = 1;
            }
        } else {
            i = 1;
        }
        if(i != 0) {
            cameraActivity.shutterButton.setVisibility(View.GONE);
            Toast.makeText(cameraActivity, "Capture failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCutout(Bitmap bitmap, Bitmap bitmap2, int i, int i2) {
        // Kind 1 means NeonActivity and every other kind is treated as WingActivity, so only those
        // two constructors suit this callback.
        switch (kind) {
            case 1:
                NeonActivity neonActivity = (NeonActivity) target;
                int width2 = neonActivity.originalBitmap.getWidth();
                int height2 = neonActivity.originalBitmap.getHeight();
                int[] pixels2 = new int[height2 * width2];
                neonActivity.originalBitmap.getPixels(pixels2, 0, width2, 0, 0, width2, height2);
                // The new ARGB_8888 bitmap is filled with an all-zero array of the original's size
                // and is passed with the original to BitmapCropper.cropBitmap.
                Bitmap emptyBitmap2 = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                emptyBitmap2.setPixels(new int[(width2 * height2)], 0, width2, 0, 0, width2, height2);
                neonActivity.currentBitmap = BitmapCropper.cropBitmap(neonActivity.originalBitmap, emptyBitmap2, width2, height2);
                // The cropped result is kept only for its width and height: the incoming cutout is
                // scaled to that size with filtering off and replaces it.
                neonActivity.currentBitmap = Bitmap.createScaledBitmap(bitmap, neonActivity.currentBitmap.getWidth(), neonActivity.currentBitmap.getHeight(), false);
                // runOnUiThread runs NeonTask with code 1 on the main thread, after currentBitmap
                // has been replaced.
                neonActivity.runOnUiThread(new NeonTask(neonActivity, 1));
                return;
            default:
                WingActivity wingActivity = (WingActivity) target;
                int width = wingActivity.originalBitmap.getWidth();
                int height = wingActivity.originalBitmap.getHeight();
                int[] pixels = new int[height * width];
                wingActivity.originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                Bitmap emptyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                emptyBitmap.setPixels(new int[(width * height)], 0, width, 0, 0, width, height);
                wingActivity.currentBitmap = BitmapCropper.cropBitmap(wingActivity.originalBitmap, emptyBitmap, width, height);
                wingActivity.currentBitmap = Bitmap.createScaledBitmap(bitmap, wingActivity.currentBitmap.getWidth(), wingActivity.currentBitmap.getHeight(), false);
                wingActivity.runOnUiThread(new WingDetectTask(wingActivity, 1));
        }
    }

    /**
     * Kind 0 is the camera's taken picture and opens the editor. Any other kind writes the bitmap
     * into slot 0 of the holder array; an empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void a(Bitmap bitmap) {
        if (kind == 0) {
            openEditor(bitmap);
            return;
        }
            ((Bitmap[]) this.target)[0] = bitmap;
    }

    // BitmapCallback: the rendered bitmap goes to the holder like a(Bitmap)
    @Override
    public void store(Bitmap bitmap) {
        a(bitmap);
    }

    public TaskHandler(NeonActivity target) {
        this.kind = 1;
        this.target = target;
    }

    /**
     * Kind 2 wraps a caller-held array; a(Bitmap) writes into index 0 of that same array, so
     * whoever holds it can read the result there.
     */
    public TaskHandler(Bitmap[] target) {
        this.kind = 2;
        this.target = target;
    }

    public TaskHandler(WingActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public TaskHandler(BodyShapeDialog target) {
        this.kind = 4;
        this.target = target;
    }

    public TaskHandler(TextEditFragment target) {
        this.kind = 5;
        this.target = target;
    }

    @Override
    public void b() {
            // The cast is unconditional, so only a kind 4 handler may receive this call, and
            // nothing happens while sourceBitmap is null.
            BodyShapeDialog dialogBodyShape = (BodyShapeDialog) target;
            if (dialogBodyShape.sourceBitmap != null) {
                dialogBodyShape.renderView.setImageBitmap(dialogBodyShape.sourceBitmap);
                // DeferredTask goes onto renderView's own event queue rather than running here,
                // and it is queued only after setImageBitmap.
                dialogBodyShape.renderView.queueEvent(new DeferredTask(dialogBodyShape));
            }
    }

    public TaskHandler(ScheduledFuture target) {
        this.kind = 14;
        this.target = target;
    }

    @Override
    public void x(a8.i_2 task) {
        // Kind 13 calls a() on the pending target; any other kind cancels the ScheduledFuture with
        // mayInterruptIfRunning false, so a run already in progress finishes.
        switch (kind) {
            case 13:
                pa.d0_2.a_2 pending = (pa.d0_2.a_2) target;
                int i = pa.c0_2.q;
                pending.a();
                return;
            default:
                ((ScheduledFuture) target).cancel(false);
        }
    }

    public TaskHandler(RemoteConfigManager target) {
        this.kind = 15;
        this.target = target;
    }

    @Override
    public void i(Exception exception) {
        // Hands the exception and the wrapped manager to the static RemoteConfigManager.b; valid
        // only for kind 15.
        RemoteConfigManager.b((RemoteConfigManager) target, exception);
    }

    public TaskHandler(com.google.firebase.remoteconfig.a_2 target) {
        this.kind = 16;
        this.target = target;
    }

    @Override
    public Object e(a8.i_2 completedFetchTask) {
        com.google.firebase.remoteconfig.a_2 remoteConfig = (com.google.firebase.remoteconfig.a_2) target;
        Objects.requireNonNull(remoteConfig);
        boolean activated;
        // The cache and file are cleared and experiments forwarded only when n() is true. The
        // method then returns true even if parsing or updating the experiments fails, since those
        // errors are only logged.
        if (completedFetchTask.n()) {
            com.google.firebase.remoteconfig.internal.a_2 cache = remoteConfig.c;
            // The cache and storage are each locked on their own object, and the two locks are
            // never held together.
            synchronized (cache) {
                cache.c = a8.l_2.e(null);
            }
            gb.e_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // A null j() result skips the experiment update and only logs an error.
            if (completedFetchTask.j() != null) {
                JSONArray experiments = ((com.google.firebase.remoteconfig.internal.b_2) completedFetchTask.j()).d;
                if (remoteConfig.a != null) {
                    try {
                        // A JSONException from parsing is logged as an error, and an h9.a_2 thrown
                        // by c() is logged as a warning.
                        List<Map<String, String>> experimentInfo = com.google.firebase.remoteconfig.a_2.b(experiments);
                        remoteConfig.a.c(experimentInfo);
                    } catch (JSONException exception) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", exception);
                    } catch (h9.a_2 exception) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        } else {
            activated = false;
        }
        return activated;
    }

    public TaskHandler(o9.b_2 target) {
        this.kind = 12;
        this.target = target;
    }

    /**
     * The message appears only when debug logging is enabled for the tag.
     */
    @Override
    public void c(ja.b_2 componentHolder) {
        final o9.b_2 componentProxy = (o9.b_2) target;
        Objects.requireNonNull(componentProxy);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The holder's value is cast to o9.a_2, and a value of another type throws
        // ClassCastException before set is reached.
        componentProxy.b.set((o9.a_2) componentHolder.get());
    }

    public TaskHandler(pa.d0_2.a_2 target) {
        this.kind = 13;
        this.target = target;
    }

    /**
     * Forwards the insets with the top system window inset forced to 0 and the other three kept,
     * applied to the decor view of the fragment's dialog window.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // For example, system insets left 0, top 63, right 0, bottom 126 are forwarded as 0, 0, 0,
        // 126. The fragment must have a dialog at call time, or getDialog().getWindow() throws
        // NullPointerException.
        return ViewCompat.onApplyWindowInsets(((TextEditFragment) target).getDialog().getWindow().getDecorView(), insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
    }

    public TaskHandler(com.google.firebase.remoteconfig.internal.c_2.a_2 target) {
        this.kind = 17;
        this.target = target;
    }

    @Override
    public a8.i_2 g(Object obj) {
        // Ignores obj and returns a8.l_2.e applied to the wrapped target; valid only for kind 17.
        return a8.l_2.e((com.google.firebase.remoteconfig.internal.c_2.a_2) target);
    }
}
