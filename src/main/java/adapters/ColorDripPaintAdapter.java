/*
 * Lists the whole shared color palette as drip-paint swatches, one row per palette string.
 * selectedPosition marks the row that shows the selection icon. Clicks are attached to the swatch
 * rather than the whole row and go to a BackClickListener that receives the holder. Nothing in
 * this file changes selectedPosition or reads listener, and the constructor does not keep its
 * context.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import callbacks.DripPaintListener;
import app.listeners.BackClickListener;
import support.AppHelper;

import java.util.List;

public class ColorDripPaintAdapter extends RecyclerView.Adapter<ColorDripPaintAdapter.PaintColorViewHolder> {
    public final DripPaintListener listener;
    /**
     * Defaults to 0, so the first swatch shows the icon until selectedPosition is changed from
     * outside.
     */
    public int selectedPosition;
    public final List<String> colors = AppHelper.getColorPalette();

    public class PaintColorViewHolder extends RecyclerView.ViewHolder {
        public final View swatch;
        public final ImageView selectionIcon;
        @SuppressLint("NotifyDataSetChanged")
        public PaintColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.imageSelection);
            swatch.setOnClickListener(new BackClickListener(this));
        }

    }

    @Override
    public void onBindViewHolder(PaintColorViewHolder holder, int position) {
        // The string is parsed on every bind, and an unparseable entry throws
        // IllegalArgumentException.
        holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));
        holder.selectionIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public PaintColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_color_drip_paint, parent, false);
        return new PaintColorViewHolder(view);
    }

    public ColorDripPaintAdapter(Context context, DripPaintListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Every palette entry is shown here, including the last two that the other palette
        // adapters leave out.
        return colors.size();
    }


}
