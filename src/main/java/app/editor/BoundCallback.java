/*
 * Bundles two objects so one small object can serve as several different callbacks: whichever
 * interface method runs casts target and argument to the types it needs and acts on them. Method a
 * reports whether any event row exists for a transport context, b shows a bitmap in the editor, c
 * sends one value to two listeners, e records a fetch outcome in shared preferences, and execute
 * asks the uploader for a result. Calling a method whose casts do not match the stored objects
 * throws ClassCastException.
 */
package app.editor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import b6.r_2;

import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;

import java.util.Date;
import java.util.Objects;

import m9.y_2;

// Holds two bound objects; the constructor used decides which callback method applies.
public final class BoundCallback implements org.wysaid.view.a_2.f_2, c6.b_2.a_2, r_2.b_2, ja.a_2.a_3, a8.a_2
{
    public final Object target;
    public final Object argument;

    @Override
    public Object a(final Object param) {
        final r_2 eventStore = (r_2)this.target;
        final t5.r_2 transportContext = (t5.r_2)this.argument;
        final SQLiteDatabase database = (SQLiteDatabase)param;
        final q5.b_2 encoding = r_2.u;
        final Long contextId = eventStore.U(database, transportContext);
        Boolean value;
        // A null id skips the query and yields false.
        if (contextId == null) {
            value = false;
        }
        else {
            // LIMIT 1 stops at the first row, so moveToNext is true exactly when at least one
            // event carries this context id.
            final Cursor rawQuery = eventStore.T().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { contextId.toString() });
            try {
                value = rawQuery.moveToNext();
            }
            finally {
                // Closing in finally frees the cursor even when moveToNext throws.
                rawQuery.close();
            }
        }
        return value;
    }
    @Override
    public void b() {
        final PhotoEditorView photoEditorView = (PhotoEditorView)this.target;
        final Bitmap bitmap = (Bitmap)this.argument;
        // This changes a view, so it belongs on the main thread.
        photoEditorView.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void c(final ja.b_2 value) {
        final ja.a_2.a_3 first = (ja.a_2.a_3)this.target;
        final ja.a_2.a_3 second = (ja.a_2.a_3)this.argument;
        final int staticValue = y_2.c;
        // Both listeners get the same value, first before second; if the first throws, the second
        // is never called.
        first.c(value);
        second.c(value);
    }
    @Override
    public Object e(final a8.i_2 task) {
        final com.google.firebase.remoteconfig.internal.c_2 fetchHandler = (com.google.firebase.remoteconfig.internal.c_2)this.target;
        final Date date = (Date)this.argument;
        final int[] table = com.google.firebase.remoteconfig.internal.c_2.j_3;
        Objects.requireNonNull(fetchHandler);
        // When task.n() holds, status -1 is written with the Date's time in milliseconds;
        // otherwise an fb.d_2 exception writes 2, any other exception writes 1, and a null
        // exception writes nothing.
        if (task.n()) {
            final com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.g;
            // Each write holds the metadata's b lock and uses apply(), which commits to disk
            // asynchronously.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        }

        else {
            final Exception exception = task.i();
            if (exception != null) {
                if (exception instanceof fb.d_2) {
                    final com.google.firebase.remoteconfig.internal.d_2 metadata2 = fetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                }

                else {
                    final com.google.firebase.remoteconfig.internal.d_2 metadata3 = fetchHandler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The same task is returned, so a chained step sees its original result.
        return task;
    }
    @Override
    public Object execute() {
        final a6.j_2 uploader = (a6.j_2)this.target;
        final t5.r_2 transportContext = (t5.r_2)this.argument;
        return uploader.c.L(transportContext);
    }

    /**
     * Constructors only store the pair, with no null checks.
     */
    public BoundCallback(final a6.j_2 target, final t5.r_2 argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundCallback(final PhotoEditorView target, final Bitmap argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundCallback(final com.google.firebase.remoteconfig.internal.c_2 target, final Date argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundCallback(final ja.a_2.a_3 target, final ja.a_2.a_3 argument) {
        this.target = target;
        this.argument = argument;
    }}
