/*
 * Holds the same Blur-plus-palette list as BlurColorAdapter but hands the choice to
 * RatioFragment.applyBackgroundOption with its position and item. Items store either a color int
 * or a drawable id in color, and isColor chooses which one. A click records the position, calls
 * the fragment, then rebinds all rows so the selection icon follows. Any exception, including a
 * failed cast of listener to RatioFragment, is printed and swallowed. In that case
 * selectedPosition has already changed but the rows are not rebound.
 */
package adapters;

import android.annotation.SuppressLint;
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

public class ColorRadioAdapter extends RecyclerView.Adapter<ColorRadioAdapter.ColorViewHolder> {
    public static class ColorItem {
        /**
         * color holds a color int when isColor is true and a drawable resource id otherwise. The
         * two-argument constructor leaves isColor false.
         */
        public final int color;
        public final String label;
        public boolean isColor;

        public ColorItem(int color, String label, boolean isColor) {
            this.color = color;
            this.label = label;
            this.isColor = isColor;
        }

        public ColorItem(int color, String label) {
            this.color = color;
            this.label = label;
        }

    }

    public final ColorSelectionListener listener;
    /**
     * Defaults to 0, the Blur entry.
     */
    public int selectedPosition;
    public final List<ColorItem> items = new ArrayList<>();

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionIcon;

        public ColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or is not
            // laid out. items.get(-1) then throws and the exception is caught below.
            try {
                selectedPosition = getAdapterPosition();
                ((RatioFragment) listener).applyBackgroundOption(selectedPosition, items.get(selectedPosition));
                notifyDataSetChanged();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        ColorItem item = items.get(position);
        if (item.isColor) {
            holder.swatch.setBackgroundColor(item.color);
        } else {
            holder.swatch.setBackgroundResource(item.color);
        }
        holder.selectionIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_color_radtio, parent, false);
        return new ColorViewHolder(view);
    }

    public ColorRadioAdapter(ColorSelectionListener listener) {
        this.listener = listener;

        // The drawable id is stored with isColor false, so binding uses setBackgroundResource.
        items.add(new ColorItem(R.drawable.background_blur, "Blur"));
        List<String> colorPalette = AppHelper.getColorPalette();
        // The last two palette entries are not offered
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Color.parseColor throws on an unparseable entry. Palette index i lands at list
            // position i + 1 because Blur comes first.
            items.add(new ColorItem(Color.parseColor(colorPalette.get(i)), "", true));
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
    public interface ColorSelectionListener {

    }

}
