/*
 * Lists background images from the app's bg asset folder, one row per name in assetNames, each
 * loaded by Glide and center-cropped into a rounded image. A tap moves selectedPosition and
 * redraws the old and new rows so that only the chosen one shows its border. It then passes the
 * tapped view and position to listener. assetNames and listener are both filled in from outside
 * after construction, and listener must be set before the first tap because onClick dereferences
 * it.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

import com.bumptech.glide.Glide;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

import callbacks.StyleSelectListener;

public class BackgroundChangeAdapter extends RecyclerView.Adapter<BackgroundChangeAdapter.BackgroundViewHolder> {
    public final Context context;
    public StyleSelectListener listener;
    /**
     * Starts at 0, so the first row shows its border before any tap, as long as assetNames is not
     * empty.
     */
    public int selectedPosition = 0;
    public final ArrayList<String> assetNames = new ArrayList<>();

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedImageView image;
        public final View selectedBorder;

        public BackgroundViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem1);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is read before selectedPosition is overwritten, so both the old and
            // the new row are passed to notifyItemChanged.
            int previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            BackgroundChangeAdapter.this.notifyItemChanged(previousPosition);
            BackgroundChangeAdapter.this.notifyItemChanged(selectedPosition);
            // getAdapterPosition is read again here, and it returns the same value just stored in
            // selectedPosition.
            listener.onItemSelected(view, getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        String assetPath = "file:///android_asset/bg/" + assetNames.get(position) + ".webp";
        Glide.with(context)
                .load(assetPath)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = ViewInflater.inflate(parent, R.layout.item_bg_change, parent, false);
        return new BackgroundViewHolder(view);
    }

    public BackgroundChangeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count follows assetNames directly, so callers that change the list must also
        // call a notify method for the rows to update.
        return assetNames.size();
    }

}
