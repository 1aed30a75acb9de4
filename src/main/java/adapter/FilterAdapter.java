/*
 * Shows effect thumbnails in a RecyclerView, each labelled with an effect name, and reports a tap
 * to a FilterListener. thumbnails and effects are parallel lists: index i of one pairs with index
 * i of the other, and effect element 0 is the label while element 1 is what the listener receives.
 * selectedPosition links binding and the click handler. A tap stores the row, rebinds every row so
 * only that label turns pink, then calls applyFilter.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callback.FilterListener;
import zaldezo.sweet.selfie.camera.R;

/**
 * A strip of effect thumbnails with their names; a tap marks the item and hands its config to
 * the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    // Thumbnails and, at the same index, {name, CGE config}
    public final List<Bitmap> thumbnails;
    public final FilterListener listener;
    public final Context context;
    public final List<String[]> effects;
    /**
     * Starts at 0, so the first item shows as picked before any tap.
     */
    public int selectedPosition;

    public FilterAdapter(List<Bitmap> thumbnails, FilterListener listener, Context context, List<String[]> effects) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        this.effects = effects;
    }

    public class FilterHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public FilterHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image_view_filter);
            name = view.findViewById(R.id.text_view_filter_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than bind time, so a row moved since
                    // binding reports its current index; NO_POSITION means the row is no longer
                    // bound and the tap is dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        selectedPosition = position;
                        // A full refresh is needed because the previously picked row, wherever it
                        // is, must turn back to black.
                        notifyDataSetChanged();
                        // Passes element 1 of the tapped pair together with its index; element 0
                        // only serves as the label.
                        listener.applyFilter(position, effects.get(position)[1]);
                    }
                }
            });
        }
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        // Both lists are read at the same index; the minimum in getItemCount keeps the index in
        // range for both.
        holder.thumbnail.setImageBitmap(thumbnails.get(position));
        holder.name.setText(effects.get(position)[0]);
        // The picked item's name is pink, the others black
        holder.name.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.pink : R.color.black));
    }

    @Override
    public int getItemCount() {
        // The thumbnails may still be missing (cleared when the panel closes)
        return Math.min(thumbnails.size(), effects.size());
    }
}
