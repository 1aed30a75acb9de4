package zaldezo.sweet.selfie.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/**
 * The host's part of starting the app: the stub server, then the application and the launcher activity as Android
 * starts them; the clock runs on, each started screen is followed, permissions are granted as a user taps Allow,
 * and each screen's picture and visible texts go to target/start/. -Dphotos=FOLDER puts the pictures of that folder
 * into the device's MediaStore first; -Dtaps=name,name taps in turn the first shown view with that id, else with that
 * text, in the dialog shown over the screen if there is one, waiting for it up to 10 s ("back" else presses the back
 * key, which goes to that dialog first). Run: mvn -B test -Dtest=AppStart [-Dphotos=...] [-Dtaps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The device has the size each screen is drawn at: 720x1280 px
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {DeviceMedia.class, DeviceMedia.Scanner.class})
public class AppStart {
    File out = new File("target/start");
    int shots;
    Activity current;
    // The screens started and not yet finished, the newest first
    ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("server.url", server.url());
        out.mkdirs();
        // The device's gallery: the folder's pictures, added when their files were last changed
        DeviceMedia.clear();
        File[] photos = new File(System.getProperty("photos", "")).listFiles();
        if (photos != null) {
            Arrays.sort(photos);
            for (File photo : photos) {
                if (photo.isFile()) DeviceMedia.add(photo.getAbsolutePath(), photo.lastModified() / 1000);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        open(launch.setClassName(app, info.activityInfo.name));
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty() || current == null) continue;
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            View view = target(id, name);
            // A user waits for what they want to tap, up to 10 s, while the clock and the work on other threads run
            // on, and swipes the shown lists on to find it
            for (int waited = 0; view == null && !name.equals("back") && waited < 100; waited++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                find(root(), v -> {
                    if (v instanceof RecyclerView) v.scrollBy(v.getWidth() / 2, v.getHeight() / 2);
                    return false;
                });
                view = target(id, name);
            }
            // "back", where no view goes by that name, is the device's back key: the dialog over the screen gets it first
            boolean back = view == null && name.equals("back");
            System.out.println("tap " + name + (view == null && !back ? ": not on this screen" : ""));
            if (view != null) view.performClick();
            Dialog over = dialog();
            if (back && over != null) over.onBackPressed();
            else if (back) current.onBackPressed();
            follow();
        }
        server.stop();
    }

    // The first shown view with that id, else with that text, in the dialog over the screen if there is one; the
    // tap lands on the nearest view that takes clicks, such as a list item's row
    View target(int id, String name) {
        View view = find(root(), v -> id != 0 && v.getId() == id);
        if (view == null) view = find(root(), v -> v instanceof TextView && name.contentEquals(((TextView) v).getText()));
        while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    // The dialog shown over the screen if there is one, else the screen
    View root() {
        return dialog() != null ? dialog().getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    // Starts the screen the intent names, then follows what it starts.
    void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(type, intent).setup());
        current = screens.peek().get();
        follow();
    }

    // Lets the clock run, answers permission requests with Allow, and opens each screen that gets started.
    void follow() throws Exception {
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            shadowOf(current.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Pictures load on other threads (Glide) and come back through the main looper
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        shot();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) next = shadowOf(current.getApplication()).getNextStartedActivity();
        boolean back = current.isFinishing();
        if (back) {
            // A finished screen goes away; the one below it gets its result, if it asked for one, and comes back
            Activity gone = screens.pop().pause().stop().destroy().get();
            current = screens.isEmpty() ? null : screens.peek().get();
            if (current != null) {
                try {
                    shadowOf(current).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without asking for a result
                }
                screens.peek().resume();
            }
        }
        if (next != null && next.getComponent() != null) open(next);
        else if (back && current != null) follow();
    }

    // Writes the screen's picture and its visible texts.
    void shot() throws Exception {
        View root = current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog shown over the screen is drawn over it, centred, at its window's size (-1: the whole screen)
        View over = dialog() != null ? dialog().getWindow().getDecorView() : null;
        if (over != null) {
            ViewGroup.LayoutParams window = over.getLayoutParams();
            over.measure(View.MeasureSpec.makeMeasureSpec(720, window.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1280, window.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            over.layout(0, 0, over.getMeasuredWidth(), over.getMeasuredHeight());
            canvas.translate((720 - over.getWidth()) / 2f, (1280 - over.getHeight()) / 2f);
            over.draw(canvas);
        }
        String name = String.format("%02d-%s", ++shots, current.getClass().getSimpleName());
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(new File(out, name + ".txt"))) {
            texts(root, texts);
            if (over != null) texts(over, texts);
        }
        System.out.println("screen " + name);
    }

    // The newest dialog shown over the screen, if one is; a finished screen's dialogs went with it
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (shown.get(i).isShowing() && owner == current) return shown.get(i);
        }
        return null;
    }

    // The first shown view, in layout order, that is such
    View find(View view, Predicate<View> such) {
        if (!view.isShown()) return null;
        if (such.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), such);
            if (found != null) return found;
        }
        return null;
    }

    void texts(View view, PrintWriter texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
