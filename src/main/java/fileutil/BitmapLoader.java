package fileutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import zaldezo.sweet.selfie.camera.R;

/**
 * Hands pictures between the editor and the effect screens, loads and saves pictures.
 */
public class BitmapLoader {
    /**
     * The picture an effect screen gives back to the editor (read when it returns "done").
     */
    public static Bitmap resultBitmap;

    // Renders an effect screen's picture area and hands it back to the editor ("done"), then closes the screen
    public static void returnRendered(Activity activity, View area) {
        Bitmap bitmap = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(bitmap));
        resultBitmap = bitmap;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        activity.finish();
    }

    /**
     * Saves the picture as a JPEG in Downloads/<app_name>, where My creations lists it. Returns
     * the file, or null when it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                context.getString(R.string.app_name));
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The picture at the uri, shrunk (never enlarged) to fit inside width x height.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int width, int height) throws IOException {
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Can not decode " + uri);
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        if (scale > 0 && scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
