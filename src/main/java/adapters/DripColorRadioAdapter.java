/*
 * Offers palette colors for the drip effect and applies the tapped one in DripActivity. The color
 * fills colorBackgroundView and also tints dripImageView. Items are built from every palette entry
 * except the last two, each with isColor true, so binding always takes the setBackgroundColor
 * branch. A click stores the position, casts listener to DripActivity, applies the color, then
 * rebinds every row so that only the chosen swatch shows its icon. The constructor does not keep
 * its context.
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
import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;
import support.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class DripColorRadioAdapter extends RecyclerView.Adapter<DripColorRadioAdapter.DripColorViewHolder> {
    public static class DripColorItem {
        public final int color;
        public final boolean isColor;

        /**
         * The String argument is accepted and discarded, so only color and isColor are kept.
         */
        public DripColorItem(int color, String unused, boolean isColor) {
            this.color = color;
            this.isColor = isColor;
        }
    }

    public final DripColorListener listener;
    /**
     * Defaults to 0, so the first swatch shows its icon even though no color has been applied
     * before a tap.
     */
    public int selectedPosition;
    public final List<DripColorItem> items = new ArrayList<>();

    public class DripColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionIcon;

        public DripColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        @SuppressLint("NotifyDataSetChanged")
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            DripColorItem item = items.get(selectedPosition);
            // The cast throws ClassCastException unless the listener passed to the constructor is
            // the DripActivity.
            DripActivity activity = (DripActivity) listener;
            activity.colorBackgroundView.setBackgroundColor(item.color);
            // ImageView.setColorFilter(int) uses SRC_ATOP mode, so the drip image's opaque pixels
            // take the chosen color and its transparent pixels stay clear.
            activity.dripImageView.setColorFilter(item.color);
            // All rows are rebound because the previously selected position is not kept.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(DripColorViewHolder holder, int position) {
        DripColorItem item = items.get(position);
        if (item.isColor) {
            holder.swatch.setBackgroundColor(item.color);
        } else {
            holder.swatch.setBackgroundResource(item.color);
        }
        holder.selectionIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
    }

    @Override
    public DripColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_color_radtio, parent, false);
        return new DripColorViewHolder(view);
    }

    public DripColorRadioAdapter(Context context, DripColorListener listener) {
        this.listener = listener;

        List<String> colorPalette = AppHelper.getColorPalette();
        // The last two palette entries are not offered
        for (int i = 0; i < colorPalette.size() - 2; i++) {
            // Color.parseColor throws IllegalArgumentException on an unparseable entry.
            items.add(new DripColorItem(Color.parseColor(colorPalette.get(i)), "", true));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public interface DripColorListener {

    }
}
