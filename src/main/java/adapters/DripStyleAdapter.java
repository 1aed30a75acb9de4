/*
 * Lists drip style thumbnails from the drip/style asset folder, one row per name in assetNames,
 * and reports each tap to listener with the tapped view and position. selectedPosition marks the
 * row whose border is visible. A tap moves it and redraws only the old and new rows. assetNames
 * and listener are supplied after construction, and listener must be set before the first tap.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import callbacks.StyleSelectListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DripStyleAdapter extends RecyclerView.Adapter<DripStyleAdapter.DripStyleViewHolder> {
    public final Context context;
    public StyleSelectListener listener;
    /**
     * Starts at 0, so the first style shows its border before any tap when the list is not empty.
     */
    public int selectedPosition = 0;
    public final ArrayList<String> assetNames = new ArrayList<>();


    public class DripStyleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selectedBorder;

        public DripStyleViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is captured before selectedPosition changes, so both the old and
            // the new row are passed to notifyItemChanged.
            int previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            DripStyleAdapter.this.notifyItemChanged(previousPosition);
            DripStyleAdapter.this.notifyItemChanged(selectedPosition);
            // This passes the same position just stored in selectedPosition.
            listener.onItemSelected(view, getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(DripStyleViewHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        String assetPath = "file:///android_asset/drip/style/" + assetNames.get(position) + ".webp";
        Glide.with(context)
                .load(assetPath)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public DripStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This uses the item_drip row layout, whose image id is imageViewItem rather than
        // imageViewItem1.
        View view = ViewInflater.inflate(parent, R.layout.item_drip, parent, false);
        return new DripStyleViewHolder(view);
    }

    public DripStyleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Callers that fill assetNames after the adapter is attached must notify it before the new
        // rows appear.
        return assetNames.size();
    }

}
