// Stand-in for CGE's deform (liquify) filter: a mesh over the picture whose points the touches move, drawn with
// Canvas.drawBitmapMesh by the image handler it is bound to.
package org.wysaid.nativePort;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

public class CGEDeformFilterWrapper {
    // The wrappers not yet released, by their address
    static final Map<Long, CGEDeformFilterWrapper> ALIVE = new HashMap<>();
    static long nextAddress = 1;

    public final long address;
    // Mesh size in points (the size given to create)
    public final int width;
    public final int height;
    // Cells across and down
    public final int columns;
    public final int rows;
    // Point positions (x, y pairs, row by row) and their rest positions
    public final float[] mesh;
    public final float[] rest;
    // Kept as set; the app never steps back
    public int undoSteps;

    CGEDeformFilterWrapper(int width, int height, float stride) {
        this.width = width;
        this.height = height;
        this.columns = Math.max(1, Math.round(width / stride));
        this.rows = Math.max(1, Math.round(height / stride));
        rest = new float[(columns + 1) * (rows + 1) * 2];
        for (int r = 0, k = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                rest[k++] = c * (float) width / columns;
                rest[k++] = r * (float) height / rows;
            }
        }
        mesh = rest.clone();
        synchronized (ALIVE) {
            address = nextAddress++;
            ALIVE.put(address, this);
        }
    }

    // width x height is the picture size; stride is the distance between mesh points. Null for an empty size.
    public static CGEDeformFilterWrapper create(int width, int height, float stride) {
        if (width <= 0 || height <= 0 || stride <= 0) {
            return null;
        }
        return new CGEDeformFilterWrapper(width, height, stride);
    }

    public void setUndoSteps(int steps) {
        undoSteps = steps;
    }

    public long getNativeAddress() {
        return address;
    }

    // Puts every point back at rest
    public synchronized void restore() {
        System.arraycopy(rest, 0, mesh, 0, mesh.length);
    }

    public void release(boolean now) {
        synchronized (ALIVE) {
            ALIVE.remove(address);
        }
    }

    // Points are in a w x h canvas laid over the picture; radius is in canvas units. Points within the radius of
    // the start move along the drag, fully at the start point when intensity is 0.02 or more, less further out.
    public synchronized void forwardDeform(float startX, float startY, float endX, float endY, float w, float h, float radius, float intensity) {
        float sx = width / w;
        float sy = height / h;
        float cx = startX * sx;
        float cy = startY * sy;
        float dx = (endX - startX) * sx;
        float dy = (endY - startY) * sy;
        float r = radius * sx;
        float strength = Math.min(1f, intensity * 50f);
        for (int k = 0; k < mesh.length; k += 2) {
            float f = falloff(mesh[k] - cx, mesh[k + 1] - cy, r) * strength;
            mesh[k] += dx * f;
            mesh[k + 1] += dy * f;
        }
    }

    // Pushes the points around (x, y) outwards: each call enlarges the middle of the circle by 1 + intensity
    public void bloatDeform(float x, float y, float w, float h, float radius, float intensity) {
        scale(x, y, w, h, radius, intensity);
    }

    // Pulls the points around (x, y) inwards: each call shrinks the middle of the circle by 1 - intensity
    public void wrinkleDeform(float x, float y, float w, float h, float radius, float intensity) {
        scale(x, y, w, h, radius, -intensity);
    }

    synchronized void scale(float x, float y, float w, float h, float radius, float amount) {
        float sx = width / w;
        float cx = x * sx;
        float cy = y * (height / h);
        float r = radius * sx;
        for (int k = 0; k < mesh.length; k += 2) {
            float f = falloff(mesh[k] - cx, mesh[k + 1] - cy, r) * amount;
            mesh[k] += (mesh[k] - cx) * f;
            mesh[k + 1] += (mesh[k + 1] - cy) * f;
        }
    }

    // 1 at the centre, easing to 0 at the radius
    static float falloff(float dx, float dy, float r) {
        float d2 = (dx * dx + dy * dy) / (r * r);
        return d2 >= 1f ? 0f : (1f - d2) * (1f - d2);
    }

    // The picture drawn through the mesh, at the picture's own size
    synchronized Bitmap render(Bitmap src) {
        float kx = src.getWidth() / (float) width;
        float ky = src.getHeight() / (float) height;
        float[] verts = new float[mesh.length];
        for (int k = 0; k < mesh.length; k += 2) {
            verts[k] = mesh[k] * kx;
            verts[k + 1] = mesh[k + 1] * ky;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmapMesh(src, columns, rows, verts, 0, null, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
