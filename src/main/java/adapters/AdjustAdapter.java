/*
 * Shows six image adjustment controls in a RecyclerView, each with a title, an icon and a
 * min/default/max range. The constructor builds the items once, in a fixed order. onBindViewHolder
 * styles a row by comparing its position with selectedPosition: the selected row gets the icon
 * from iconResIds and pink text, and every other row gets the item's own icon and black text. Each
 * holder passes itself to an ExitButtonListener for click handling, and selectedPosition is a
 * public field that other code can read or set.
 */
package adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adjust.AdjustListener;
import app.listeners.ExitButtonListener;

import zaldezo.sweet.selfie.camera.R;

import java.util.ArrayList;
import java.util.List;

public class AdjustAdapter extends RecyclerView.Adapter {
    /**
     * Holds an adapter position, not an item type. It starts at 0, so the first row (brightness)
     * is highlighted, and rows only change colour when they are rebound.
     */
    public int selectedPosition = 0;
    public final Context context;
    public final AdjustListener listener;
    public List<AdjustItem> items;
    /**
     * Indexed by adapter position, so its order must match the order of items. For example,
     * position 3 is hue (type 5) and uses the hue entry. A selected position past the sixth entry
     * would be out of bounds.
     */
    public final int[] iconResIds = {
            R.drawable.ic_brightness_new_viin_press,
            R.drawable.ic_contrast_new_vin_press,
            R.drawable.ic_saturation_new_vin_press,
            R.drawable.ic_hue_new_vin_press_hsl,
            R.drawable.ic_sharpen_new_vin_press,
            R.drawable.ic_explosure_new_vin_press

    };

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;

        items = new ArrayList();
        // The arguments are type, title, key, icon, min, default and max. Brightness runs from -1
        // to 1 with a default of 0.
        items.add(new AdjustItem(0, context.getString(R.string.brightness), "brightness", context.getDrawable(R.drawable.ic_brightness_new_viin), -1.0f, 0.0f, 1f));
        items.add(new AdjustItem(1, context.getString(R.string.contrast), "contrast", context.getDrawable(R.drawable.ic_contrast_new_vin_un), 0.1f, 1.0f, 3f));
        items.add(new AdjustItem(2, context.getString(R.string.saturation), "saturation", context.getDrawable(R.drawable.ic_saturation_new_vin_un), 0.0f, 1.0f, 3f));
        // Hue has type 5 but sits at position 3, so on-screen order comes from this list, not from
        // the type codes.
        items.add(new AdjustItem(5, context.getString(R.string.hue), "hue", context.getDrawable(R.drawable.ic_hue_new_vin_un_hsl), -2f, 0.0f, 2f));
        items.add(new AdjustItem(3, context.getString(R.string.sharpen), "sharpen", context.getDrawable(R.drawable.ic_sharpen_new_vin_un), -1f, 0.0f, 10f));
        items.add(new AdjustItem(4, context.getString(R.string.exposure), "exposure", context.getDrawable(R.drawable.ic_explosure_new_vin_un), -2f, 0.0f, 2f));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdjustViewHolder holder = (AdjustViewHolder) viewHolder;
        holder.nameView.setText(items.get(position).title);
        // In both branches below, this icon is replaced.
        holder.iconView.setImageDrawable(items.get(position).icon);
        if (selectedPosition == position) {
            holder.iconView.setImageResource(iconResIds[position]);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            holder.iconView.setImageDrawable(items.get(position).icon);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_adjust_drip, parent, false);
        return new AdjustViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // This is six after construction, unless items is reassigned.
        return items.size();
    }

    public static class AdjustItem {
        public final int type;
        public final String title;
        public final Drawable icon;
        public final float minValue;
        public final float defaultValue;
        public final float maxValue;
        /**
         * This starts at 0.5 for every item, not at defaultValue. Contrast, for example, has a
         * default of 1.0 but starts with a current value of 0.5.
         */
        public float currentValue = 0.5f;

        /**
         * The key argument is accepted but never stored.
         */
        public AdjustItem(int type, String title, String key, Drawable icon, float min, float defaultVal, float max) {
            this.type = type;
            this.title = title;
            this.icon = icon;
            this.minValue = min;
            this.defaultValue = defaultVal;
            this.maxValue = max;
        }
    }

    public class AdjustViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        @SuppressLint("NotifyDataSetChanged")
        public AdjustViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.image_view_adjust_icon);
            nameView = itemView.findViewById(R.id.text_view_adjust_name);
            itemView.setOnClickListener(new ExitButtonListener(this));

        }
    }

}
