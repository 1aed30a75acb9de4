/*
 * Makes one drag deform on BodyShapeDialog's filter, from the dialog's stored touch point to a
 * target point, and does nothing once that filter is null.
 */
package app.cropper;

import app.render.Viewport;

import org.wysaid.nativePort.CGEDeformFilterWrapper;

public final class ForwardDeformRunnable implements Runnable {
    public final float scale;
    public final float targetX;
    public final float targetY;
    public final Viewport viewport;
    public final BodyShapeDialog owner;

    public ForwardDeformRunnable(BodyShapeDialog owner, float targetX, float targetY, Viewport viewport, float scale) {
        this.owner = owner;
        this.targetX = targetX;
        this.targetY = targetY;
        this.viewport = viewport;
        this.scale = scale;
    }

    @Override
    public final void run() {
        final BodyShapeDialog dialog = this.owner;
        final float x = this.targetX;
        final float y = this.targetY;
        Viewport viewport = this.viewport;
        float scale = this.scale;
        CGEDeformFilterWrapper deformFilter = dialog.deformFilter;
        if (deformFilter != null) {
            // touchX and touchY are read when this runs, not when it was queued; radius 200 and
            // strength 0.02 are fixed.
            deformFilter.forwardDeform(dialog.touchX, dialog.touchY, x, y, viewport.c, scale, 200.0f, 0.02f);
        }
    }
}
