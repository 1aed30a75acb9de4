/*
 * Turns the GRADIENTS hex pairs into colour pairs once, in the constructor, and shows each pair as
 * a top-to-bottom gradient swatch. selectedPosition, shared by binding and the click handler, puts
 * the tick icon on at most one swatch. A tap works directly on RatioFragment's views through a
 * cast of the listener. It paints the frame's backdrop with a fresh gradient of the tapped item,
 * hides the blurred picture, then rebinds all rows so the tick moves.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cropper.RatioFragment;
import zaldezo.sweet.selfie.camera.R;

/**
 * Gradient backdrops for the ratio frame. A tap paints the frame behind the picture with the
 * gradient and hides the blurred copy.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * Has no methods; the listener is only used through the cast to RatioFragment.
     */
    public interface BackgroundListener {
    }

    // Start and end colour of each gradient, top to bottom
    public static final String[][] GRADIENTS = {
            {"#FF9A9E", "#FAD0C4"}, {"#A18CD1", "#FBC2EB"}, {"#84FAB0", "#8FD3F4"}, {"#F6D365", "#FDA085"},
            {"#43E97B", "#38F9D7"}, {"#4FACFE", "#00F2FE"}, {"#FA709A", "#FEE140"}, {"#30CFD0", "#330867"},
            {"#667EEA", "#764BA2"}, {"#F093FB", "#F5576C"}, {"#0BA360", "#3CBA92"}, {"#000000", "#434343"}};

    public final Context context;
    public final BackgroundListener listener;
    public final List<int[]> gradients = new ArrayList<>();
    // -1: none picked yet
    public int selectedPosition = -1;

    public BackgroundAdapter(Context context, BackgroundListener listener) {
        this.context = context;
        this.listener = listener;
        for (String[] pair : GRADIENTS) {
            // Color.parseColor reads "#RRGGBB"; each pair becomes an int[2] that GradientDrawable
            // uses as its start and end colours.
            gradients.add(new int[]{Color.parseColor(pair[0]), Color.parseColor(pair[1])});
        }
    }

    /**
     * Builds a new drawable on every call, so the swatch in the list and the frame backdrop never
     * share one drawable.
     */
    public GradientDrawable gradient(int position) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradients.get(position));
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        holder.swatch.setBackground(gradient(position));
        // While selectedPosition is -1, no position matches, so no tick shows until the first tap.
        holder.selectionIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return gradients.size();
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionIcon;

        public BackgroundViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.square_view);
            selectionIcon = view.findViewById(R.id.imageSelection);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Stored before the rebind so that onBindViewHolder puts the tick on this row.
            selectedPosition = getAdapterPosition();
            // listener must be a RatioFragment
            RatioFragment fragment = (RatioFragment) listener;
            // frameWrapper and blurImage are RatioFragment's own views, changed here without going
            // through any listener method.
            fragment.frameWrapper.setBackground(gradient(selectedPosition));
            fragment.blurImage.setVisibility(View.GONE);
            // Rebinds every row so the tick leaves the previously picked swatch and appears on
            // this one.
            notifyDataSetChanged();
        }
    }
}
