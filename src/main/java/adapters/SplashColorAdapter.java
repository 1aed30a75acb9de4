/*
 * Recolors the splash effect's bitmap with the tapped palette color. A click rebuilds
 * SplashActivity.colorBitmap from sourceBitmap through prepareBitmap and draws it onto itself
 * through a ColorMatrixColorFilter that scales each channel by the chosen color. It then hands the
 * result to the static SplashActivity.splashView, calls applyShader and invalidate, and records
 * the color. State passes through static fields on SplashActivity, so splashView and sourceBitmap
 * must be set before any tap, and listener must be the SplashActivity. After each click every row
 * is rebound so the selection icon follows.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.SplashActivity;
import zaldezo.sweet.selfie.camera.dripeffect.draw.SplashView;
import support.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class SplashColorAdapter extends RecyclerView.Adapter<SplashColorAdapter.SplashColorViewHolder> {
    /**
     * color is a color int when isColor is true and a drawable id otherwise. The constructor
     * creates only color items.
     */
    public static class SplashColorItem {
        public final int color;
        public final boolean isColor;

        public SplashColorItem(int color, boolean isColor) {
            this.color = color;
            this.isColor = isColor;
        }
    }

    public final SplashColorListener listener;
    /**
     * Defaults to 0, so the first swatch shows the icon before any color has been applied.
     */
    public int selectedPosition;
    public final List<SplashColorItem> items = new ArrayList<>();

    public class SplashColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionIcon;

        public SplashColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.view_selected);
            view.setOnClickListener(this);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            SplashColorItem item = items.get(selectedPosition);
            // The cast throws ClassCastException unless the listener passed to the constructor is
            // the SplashActivity.
            SplashActivity activity = (SplashActivity) listener;
            Canvas canvas;
            Paint paint;
            ColorMatrixColorFilter filter;
            // Scale the red, green, blue and alpha channels of the bitmap by the chosen color
            if (item.isColor) {
                SplashActivity.colorBitmap = activity.prepareBitmap(SplashActivity.sourceBitmap);
                Bitmap bitmap = SplashActivity.colorBitmap;
                canvas = new Canvas(bitmap);
                paint = new Paint();
                int color = item.color;
                // For example, color 0xFF804020 gives red 0x80/256 = 0.5, green 0x40/256 = 0.25,
                // blue 0x20/256 = 0.125 and alpha 0xFF/256 ≈ 0.996. A white pixel therefore
                // becomes about (128, 64, 32) and stays almost fully opaque. Because the divisor
                // is 256, even a channel value of 255 scales slightly below 1.
                float[] matrix = {
                        ((color >> 16) & 0xff) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, ((color >> 8) & 0xff) / 256.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, (color & 0xff) / 256.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, ((color >> 24) & 0xff) / 256.0f, 0.0f
                };
                filter = new ColorMatrixColorFilter(matrix);
            } else {
                // Both branches build the same matrix from the color, so isColor does not change
                // the result.
                SplashActivity.colorBitmap = activity.prepareBitmap(SplashActivity.sourceBitmap);
                Bitmap bitmap = SplashActivity.colorBitmap;
                canvas = new Canvas(bitmap);
                paint = new Paint();
                int color = item.color;
                float[] matrix = {
                        ((color >> 16) & 0xff) / 256.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, ((color >> 8) & 0xff) / 256.0f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, (color & 0xff) / 256.0f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, ((color >> 24) & 0xff) / 256.0f, 0.0f
                };
                filter = new ColorMatrixColorFilter(matrix);
            }
            paint.setColorFilter(filter);
            // The bitmap is drawn onto a canvas backed by itself, which applies the filter in
            // place. This requires prepareBitmap to return a mutable bitmap, because new Canvas
            // throws IllegalStateException on an immutable one.
            canvas.drawBitmap(SplashActivity.colorBitmap, 0.0f, 0.0f, paint);
            SplashView splashView = SplashActivity.splashView;
            // The view's sourceBitmap is replaced before applyShader and invalidate are called.
            splashView.sourceBitmap = SplashActivity.colorBitmap;
            splashView.applyShader();
            SplashActivity.splashView.invalidate();
            // currentColor is set after invalidate, but invalidate only schedules a draw, so the
            // next draw already sees the new value.
            SplashActivity.splashView.currentColor = item.color;
            // Every click appends an entry, so choosing the same color twice adds it twice.
            activity.selectedColors.add(item);
            // All rows are rebound because the previously selected position is not kept.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SplashColorViewHolder holder, int position) {
        SplashColorItem item = items.get(position);
        if (item.isColor) {
            holder.swatch.setBackgroundColor(item.color);
        } else {
            holder.swatch.setBackgroundResource(item.color);
        }
        holder.selectionIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public SplashColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's selection view id is view_selected, unlike the imageSelection id used
        // by the other palette adapters.
        View view = ViewInflater.inflate(parent, R.layout.item_color_drip, parent, false);
        return new SplashColorViewHolder(view);
    }

    public SplashColorAdapter(Context context, SplashColorListener listener) {
        this.listener = listener;

        List<String> colorPalette = AppHelper.getColorPalette();
        // The last two palette entries are not offered
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Every palette entry except the last two becomes a color item. Color.parseColor
            // throws on an unparseable string.
            items.add(new SplashColorItem(Color.parseColor(colorPalette.get(i)), true));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SplashColorListener {
    }
}
