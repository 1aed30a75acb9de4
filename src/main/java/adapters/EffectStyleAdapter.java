/*
 * Shows one asset thumbnail per entry in assetNames, read from the folder given at construction,
 * and marks one picked row with a border. assetNames starts empty and nothing here adds to it, so
 * the strip has no rows until names are put in the list. selectedPosition is shared by binding and
 * the click handler. A tap refreshes only the old and new rows, then passes the tapped view and
 * its position to the listener.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import callbacks.StyleSelectListener;
import utils.BitmapCropper;

import java.util.ArrayList;

/**
 * Thumbnail strip of the neon or wing styles, pictures assets/<folder>/<name>.png. The picked row
 * shows a border and goes to the listener; position 0 is picked at start.
 */
public class EffectStyleAdapter extends RecyclerView.Adapter<EffectStyleAdapter.StyleHolder> {
    public final Context context;
    // Asset folder of the thumbnails, for example "wing"
    public final String folder;
    public final StyleSelectListener listener;
    /**
     * 0 marks the first row as picked before any tap, even though the listener is not told about
     * it.
     */
    public int selectedPosition = 0;
    public final ArrayList<String> assetNames = new ArrayList<>();

    public EffectStyleAdapter(Context context, String folder, StyleSelectListener listener) {
        this.context = context;
        this.folder = folder;
        this.listener = listener;
    }

    public class StyleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selectedBorder;

        public StyleHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            // Only the two affected rows are rebound: the old one loses its border and the new one
            // gains it. If the same row is tapped again, it is simply refreshed twice.
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            listener.onItemSelected(view, selectedPosition);
        }
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drip, parent, false));
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The asset path joins folder, name and extension; folder "wing" with a name "w1" gives
        // "wing/w1.png". The bitmap is read again through BitmapCropper on every bind, with no
        // caching here.
        holder.image.setImageBitmap(BitmapCropper.getBitmapFromAsset(context, folder + "/" + assetNames.get(position) + ".png"));
    }

    @Override
    public int getItemCount() {
        return assetNames.size();
    }
}
