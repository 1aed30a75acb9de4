package zaldezo.sweet.selfie.camera;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media parts that Robolectric lacks (the host's, not the app's), for the start and the tests: the
 * MediaStore images table with the delete request My creations makes (set up by clear()), the media scanner that
 * puts each file into that table and reports its uri back, and MediaStore.Images.Media.getBitmap decoding the file
 * as Android does (Robolectric's hands out a blank 100x100 picture).
 * Used with @Config(shadows = {DeviceMedia.class, DeviceMedia.Scanner.class}).
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceMedia {
    // Paths given to the scanner, in turn
    public static final List<String> scanned = new ArrayList<>();

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            scanned.add(paths[0]);
            // A file that is not there is not scanned: the callback gets no uri
            Uri uri = new File(paths[0]).exists() ? add(paths[0], System.currentTimeMillis() / 1000) : null;
            if (callback != null) {
                callback.onScanCompleted(paths[0], uri);
            }
        }
    }

    // The media provider: the images table (one row a path) and the system's delete request, a pending intent that asks the user
    public static class Images extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insertWithOnConflict("images", null, values, SQLiteDatabase.CONFLICT_REPLACE));
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent("confirm.delete"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // An empty images table, nothing scanned yet
    public static void clear() {
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        scanned.clear();
    }

    // Puts the picture at path into the images table, added at the given time (seconds); returns its uri
    public static Uri add(String path, long added) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
