/*
 * Same pattern as BoundCallback with other pairs: one object bound to a target and an argument
 * serves as a result forwarder, a bitmap setter, a batch reporter or an intent handler, each
 * method casting both fields to its own types.
 */
package app.editor;

import android.content.Intent;
import android.graphics.Bitmap;

import zaldezo.sweet.selfie.camera.dripeffect.Editor.PhotoEditorView;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import r9.z_2;

// Holds two bound objects; the constructor used decides which callback method applies.
public final class BoundRunnable implements org.wysaid.view.a_2.f_2, c6.b_2.a_2, q5.h_2, a8.d_2
{
    public final Object target;
    public final Object argument;

    @Override
    public void a(final Exception ex) {
        final a8.j_2 taskSource = (a8.j_2)this.target;
        final z_2 report = (z_2)this.argument;
        // Exactly one forward happens: the exception when ex is non-null, else the report.
        if (ex != null) {
            taskSource.a(ex);
        }
        else {
            taskSource.b(report);
        }
    }
    @Override
    public void b() {
        final PhotoEditorView photoEditorView = (PhotoEditorView)this.target;
        final Bitmap bitmap = (Bitmap)this.argument;
        photoEditorView.imageView.setImageBitmap(bitmap);
    }
    @Override
    public Object execute() {
        final a6.j_2 uploader = (a6.j_2)this.target;
        final Map map = (Map)this.argument;
        Objects.requireNonNull(uploader);
        // Each entry is reported once with INVALID_PAYLOD, the key as the string and the value
        // unboxed; {"x"=3} gives one call with 3 and "x". An empty map makes no calls, and a null
        // value throws NullPointerException on unboxing.
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            uploader.i.a(((Integer) entry.getValue()).intValue(), x5.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }
    @Override
    public void x(final a8.i_2 task) {
        final pa.d_2 service = (pa.d_2)this.target;
        final Intent intent = (Intent)this.argument;
        final int staticValue = pa.d_2.u;
        // The finished task is ignored; only the bound intent is passed on.
        service.a(intent);
    }

    public BoundRunnable(final a6.j_2 target, final Map argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundRunnable(final a8.j_2 target, final z_2 argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundRunnable(final PhotoEditorView target, final Bitmap argument) {
        this.target = target;
        this.argument = argument;
    }

    public BoundRunnable(final pa.d_2 target, final Intent argument) {
        this.target = target;
        this.argument = argument;
    }
}
