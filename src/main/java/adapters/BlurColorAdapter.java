/*
 * Offers background choices for a RatioFragment frame: a Blur entry first, then solid colors from
 * the shared palette. Each item holds either a packed color (isColor true) or a drawable resource
 * id in the same color field, and both binding and clicking branch on that flag. A click records
 * the position and changes frameWrapper and blurImage on the listener, which must be a
 * RatioFragment despite its declared interface type. It then rebinds every row so the selection
 * icon moves. The constructor does not keep its context argument.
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
import app.cropper.RatioFragment;
import support.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class BlurColorAdapter extends RecyclerView.Adapter<BlurColorAdapter.BlurColorViewHolder> {
    /**
     * color holds a color int when isColor is true and a drawable resource id otherwise. The
     * two-argument constructor leaves isColor false.
     */
    public static class BlurColorItem {
        public final int color;
        public final String label;
        public boolean isColor;

        public BlurColorItem(int color, String label, boolean isColor) {
            this.color = color;
            this.label = label;
            this.isColor = isColor;
        }

        public BlurColorItem(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public final BlurColorListener listener;
    /**
     * Defaults to 0, the Blur entry, so that row shows the selection icon first.
     */
    public int selectedPosition;
    public final List<BlurColorItem> items = new ArrayList<>();

    public class BlurColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionIcon;

        public BlurColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onClick(View view) {
            BlurColorAdapter.this.selectedPosition = getAdapterPosition();
            BlurColorItem item = items.get(BlurColorAdapter.this.selectedPosition);
            // The cast throws ClassCastException if the listener passed to the constructor is any
            // other class.
            RatioFragment fragment = (RatioFragment) BlurColorAdapter.this.listener;
            if (item.isColor) {
                fragment.frameWrapper.setBackgroundColor(item.color);
                // A solid color hides the blur view. Only the Blur item shows it, and that case
                // leaves frameWrapper's background as it was.
                fragment.blurImage.setVisibility(View.GONE);
            } else if (item.label.equals("Blur")) {
                fragment.blurImage.setVisibility(View.VISIBLE);
            } else {
                // A non-color item other than Blur would have its drawable used as the frame
                // background, but the constructor adds no such item.
                fragment.frameWrapper.setBackgroundResource(item.color);
                fragment.blurImage.setVisibility(View.GONE);
            }
            // The frame is invalidated so it redraws with the new background.
            fragment.frameWrapper.invalidate();
            // The whole list is rebound because the previously selected position is not kept once
            // selectedPosition is overwritten.
            BlurColorAdapter.this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BlurColorViewHolder holder, int position) {
        BlurColorItem item = items.get(position);
        if (item.isColor) {
            holder.swatch.setBackgroundColor(item.color);
        } else {
            holder.swatch.setBackgroundResource(item.color);
        }
        holder.selectionIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public BlurColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_color_radtio, parent, false);
        return new BlurColorViewHolder(view);
    }

    public BlurColorAdapter(Context context, BlurColorListener listener) {

        this.listener = listener;

        // The drawable id is stored as color with isColor false, so binding uses
        // setBackgroundResource and a click on this item takes the Blur branch.
        items.add(new BlurColorItem(R.drawable.background_blur, "Blur"));

        List<String> colorPalette = AppHelper.getColorPalette();
        // The last two palette entries are not offered
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on an unparseable palette string.
            // Each color item is shifted one position after Blur.
            items.add(new BlurColorItem(Color.parseColor(colorPalette.get(i)), "", true));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This interface is empty. onClick relies only on the implementing object being a
     * RatioFragment.
     */
    public interface BlurColorListener {

    }
}
