/*
 * Lists drip background images from the drip/background asset folder and applies the tapped one to
 * DripActivity's backgroundImageView. Rows come from assetNames, and Glide loads each one as a
 * center-cropped thumbnail. A tap moves selectedPosition and redraws the old and new rows. It then
 * decodes the full asset into the activity's background view, or clears that view for the first
 * entry. listener must be the DripActivity. The decode path is read through
 * activity.backgroundAdapter.assetNames rather than this adapter's list, so the two lists must
 * hold the same names.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.DripActivity;
import callbacks.ActivityTouchListener;
import callbacks.DripBackgroundListener;
import utils.BitmapCropper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DripBackgroundAdapter extends RecyclerView.Adapter<DripBackgroundAdapter.DripBackgroundViewHolder> {
    public final Context context;
    public DripBackgroundListener listener;
    /**
     * Starts at 0, the clearing entry, so that row shows its border first.
     */
    public int selectedPosition = 0;
    public final ArrayList<String> assetNames = new ArrayList<>();

    public class DripBackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selectedBorder;

        public DripBackgroundViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewItem1);
            selectedBorder = view.findViewById(R.id.selectedBorder);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The old position is captured before it is overwritten, so both the old and the new
            // row are passed to notifyItemChanged.
            int previousPosition = selectedPosition;
            selectedPosition = getAdapterPosition();
            DripBackgroundAdapter.this.notifyItemChanged(previousPosition);
            DripBackgroundAdapter.this.notifyItemChanged(selectedPosition);
            int position = getAdapterPosition();
            // The cast throws ClassCastException unless listener was set to the DripActivity
            // before the first tap.
            DripActivity activity = (DripActivity) listener;
            AppCompatImageView backgroundImage = activity.backgroundImageView;
            // The first entry clears the background image
            if (position != 0) {
                backgroundImage.setImageBitmap(BitmapCropper.getBitmapFromAsset(activity,
                        "drip/background/" + activity.backgroundAdapter.assetNames.get(position) + ".webp"));
            } else {
                // Resource id 0 removes the current drawable.
                backgroundImage.setImageResource(0);
            }
            // setOnTouchListener replaces any earlier listener, so repeated taps still leave only
            // one attached.
            activity.backgroundImageView.setOnTouchListener(new ActivityTouchListener(activity, true));
        }
    }

    @Override
    public void onBindViewHolder(DripBackgroundViewHolder holder, int position) {
        holder.selectedBorder.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        // The thumbnail uses the same folder and extension as the full image decoded on click.
        String assetPath = "file:///android_asset/drip/background/" + assetNames.get(position) + ".webp";
        Glide.with(context)
                .load(assetPath)
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public DripBackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_bg, parent, false);
        return new DripBackgroundViewHolder(view);
    }

    public DripBackgroundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return assetNames.size();
    }

}
