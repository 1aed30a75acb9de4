/*
 * Applies a slider-driven deform to the filter held by BodyShapeDialog, sized by the signed step
 * count delta and placed by the dialog's ShapeSticker markers. Each run first calls restore() on
 * the filter and then makes |delta| passes per marker. The mode picks the pattern. 0 bloats or
 * wrinkles around each marker's centre, and 1 drags the left and right edges of each marker's
 * bounds. Any other value drags six points on the bounds toward or away from the centre. It does
 * nothing while the dialog's deformFilter is null.
 */
package app.cropper;

import android.graphics.PointF;
import android.graphics.RectF;

import app.sticker.ShapeSticker;
import stickerview.Sticker;

import java.util.List;

public final class DeformRunnable implements Runnable {
    /**
     * Chooses the branch in run(); BodyShapeDialog passes selectedPart here.
     */
    public final int mode;
    /**
     * |delta| is the pass count and its sign the direction; 0 gives no passes, so only restore()
     * takes effect.
     */
    public final int delta;
    /**
     * Passed unchanged to every filter call; BodyShapeDialog supplies its viewport's c and d.
     */
    public final float radiusX;
    public final float radiusY;
    public final BodyShapeDialog owner;

    public DeformRunnable(BodyShapeDialog owner, int delta, float radiusX, float radiusY, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.delta = delta;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        RectF rect;
        RectF rectF;
        int w;
        BodyShapeDialog dialog;
        int delta;
        float radiusX;
        float radiusY;
        switch (mode) {
            case 0:
                dialog = this.owner;
                delta = this.delta;
                float mRadiusX = this.radiusX;
                float mRadiusY = this.radiusY;
                if (dialog.deformFilter != null) {
                    dialog.deformFilter.restore();
                    // Each sticker is cast to ShapeSticker, so any other sticker type throws
                    // ClassCastException here.
                    for (Sticker sticker : dialog.photoEditorView.getStickers()) {
                        PointF point = ((ShapeSticker) sticker).centerPoint;
                        // Each pass is centred on the marker's centerPoint, with half the sticker
                        // width as radius and strength 0.03. For example, delta -3 with the two
                        // chest markers makes six wrinkle calls.
                        int cnt = Math.abs(delta);
                        for (int i = 0; i < cnt; i++) {
                            if (delta > 0) {
                                dialog.deformFilter.bloatDeform(point.x, point.y, mRadiusX, mRadiusY, sticker.getWidth() / 2, 0.03f);
                            } else if (delta < 0) {
                                dialog.deformFilter.wrinkleDeform(point.x, point.y, mRadiusX, mRadiusY, sticker.getWidth() / 2, 0.03f);
                            }
                        }
                    }
                }
                return;
            case 1:
                dialog = this.owner;
                delta = this.delta;
                radiusX = this.radiusX;
                radiusY = this.radiusY;
                if (dialog.deformFilter != null) {
                    dialog.deformFilter.restore();
                    // The list is cast without a check, so a sticker of another type fails when
                    // the loop reaches it.
                    for (ShapeSticker sticker : (List<ShapeSticker>) (List) dialog.photoEditorView.getStickers()) {
                        PointF pointF = sticker.centerPoint;
                        rect = new RectF();
                        rectF = sticker.getBound();
                        // Maps the marker's bounds through its matrix; the mapped left and right
                        // edges are the drag points.
                        sticker.matrix.mapRect(rect, rectF);
                        int cnt = Math.abs(delta);
                        // Both edges are dragged at the marker's centre height with strength 0.01
                        // per call. For example, left 100, right 300 and delta 2 drag 280 to 320
                        // and 120 to 80, twice each. Delta 0 skips the loop even though the else
                        // branch would push inward.
                        for (int i = 0; i < cnt; i++) {
                            if (delta > 0) {
                                // 20.0f / 1f is 20. A positive delta drags each side edge outward
                                // from 20 inside to 20 outside, and a negative delta drags inward.
                                dialog.deformFilter.forwardDeform(rect.right - 20.0f / 1f, pointF.y, rect.right + 20.0f / 1f, pointF.y, radiusX, radiusY, sticker.radius, 0.01f);
                                dialog.deformFilter.forwardDeform(rect.left + 20.0f / 1f, pointF.y, rect.left - 20.0f / 1f, pointF.y, radiusX, radiusY, sticker.radius, 0.01f);
                            } else {
                                dialog.deformFilter.forwardDeform(rect.right + 20.0f / 1f, pointF.y, rect.right - 20.0f / 1f, pointF.y, radiusX, radiusY, sticker.radius, 0.01f);
                                dialog.deformFilter.forwardDeform(rect.left - 20.0f / 1f, pointF.y, rect.left + 20.0f / 1f, pointF.y, radiusX, radiusY, sticker.radius, 0.01f);
                            }
                        }
                    }
                }
                return;
            default:
                dialog = this.owner;
                delta = this.delta;
                radiusX = this.radiusX;
                radiusY = this.radiusY;
                if (dialog.deformFilter != null) {
                    dialog.deformFilter.restore();
                    for (ShapeSticker filterSticker : (List<ShapeSticker>) (List) dialog.photoEditorView.getStickers()) {
                        PointF pointF = filterSticker.centerPoint;
                        rect = new RectF();
                        rectF = filterSticker.getBound();
                        filterSticker.matrix.mapRect(rect, rectF);
                        // r is half the marker radius by integer division, for example 101 gives
                        // 50, and is how far each of the six points is dragged per pass.
                        w = filterSticker.radius;
                        int r = w / 2;
                        // With left 0, right 400, top 0, bottom 400 and centre x 200, the offsets
                        // are 100, 50, 200, 100, 300, 350 and 200. Each side then gets a point at
                        // the top corner, at quarter height and at mid height.
                        float offset1 = (rect.left + pointF.x) / 2.0f;
                        float offset2 = ((offset1 - rect.left) / 2.0f) + rect.left;
                        float offset3 = (rect.bottom + rect.top) / 2.0f;
                        float offset4 = rect.top + ((offset3 - rect.top) / 2.0f);
                        float offset5 = (pointF.x + rect.right) / 2.0f;
                        float offset6 = rect.right - ((rect.right - offset5) / 2.0f);
                        float offset7 = (rect.bottom + rect.top) / 2.0f;
                        int cnt = Math.abs(delta);
                        for (int i = 0; i < cnt; i++) {
                            // Positive delta moves right-side points left and left-side points
                            // right by r, toward the centre; negative delta moves them outward.
                            // Strength rises from 0.002 at the top corners to 0.005 and then 0.007
                            // lower down.
                            if (delta > 0) {
                                dialog.deformFilter.forwardDeform(rect.right, rect.top, rect.right - r, rect.top, radiusX, radiusY, filterSticker.radius, 0.002f);
                                dialog.deformFilter.forwardDeform(offset6, offset4, offset6 - r, offset4, radiusX, radiusY, filterSticker.radius, 0.005f);
                                dialog.deformFilter.forwardDeform(offset5, offset7, offset5 - r, offset7, radiusX, radiusY, filterSticker.radius, 0.007f);
                                dialog.deformFilter.forwardDeform(rect.left, rect.top, rect.left + r, rect.top, radiusX, radiusY, filterSticker.radius, 0.002f);
                                dialog.deformFilter.forwardDeform(offset2, offset4, offset2 + r, offset4, radiusX, radiusY, filterSticker.radius, 0.005f);
                                dialog.deformFilter.forwardDeform(offset1, offset7, offset1 + r, offset7, radiusX, radiusY, filterSticker.radius, 0.007f);
                            } else {
                                dialog.deformFilter.forwardDeform(rect.right, rect.top, rect.right + r, rect.top, radiusX, radiusY, filterSticker.radius, 0.002f);
                                dialog.deformFilter.forwardDeform(offset6, offset4, offset6 + r, offset4, radiusX, radiusY, filterSticker.radius, 0.005f);
                                dialog.deformFilter.forwardDeform(offset5, offset7, offset5 + r, offset7, radiusX, radiusY, filterSticker.radius, 0.007f);
                                dialog.deformFilter.forwardDeform(rect.left, rect.top, rect.left - r, rect.top, radiusX, radiusY, filterSticker.radius, 0.002f);
                                dialog.deformFilter.forwardDeform(offset2, offset4, offset2 - r, offset4, radiusX, radiusY, filterSticker.radius, 0.005f);
                                dialog.deformFilter.forwardDeform(offset1, offset7, offset1 - r, offset7, radiusX, radiusY, filterSticker.radius, 0.007f);
                            }
                        }
                    }
                }
                return;
        }
    }
}
