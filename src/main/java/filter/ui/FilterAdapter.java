/*
 * Binds the main camera filter strip. Each position gets a category background chosen by fixed
 * position ranges, a label taken from AppState.filterLabels and a selected or unselected frame
 * that depends on AppState.filterIndex. The item count comes from AppState.filterNames, and a tap
 * hands the position to a FilterClickListener.
 */
package filter.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import state.AppState;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final CameraActivity activity;

    public final LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.camer_filter_layout, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        FilterViewHolder filterholder = (FilterViewHolder) holder;

        // The ranges cover 1 to 124 in consecutive bands; for example position 30 falls in 22 to
        // 35 and gets beautify_new. Position 0 and any position above 124 take the else branch and
        // show camera_filter_bw.
        if (position > 0 && position <= 21) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.lemo_effect_new));
        } else if (position > 21 && position <= 35) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.beautify_new));
        } else if (position > 35 && position <= 45) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.cinematic_new));
        } else if (position > 45 && position <= 54) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.hipstamatic_new));
        } else if (position > 54 && position <= 72) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.vintage_new));
        } else if (position > 72 && position <= 88) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.retro_new));
        } else if (position > 88 && position <= 94) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.light_leak_new));
        } else if (position > 94 && position <= 109) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.blackandwhite_new));
        } else if (position > 109 && position <= 113) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.duotone_new));
        } else if (position > 113 && position <= 119) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.pencil_new));
        } else if (position > 119 && position <= 124) {
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.misc_new));
        }else{
            filterholder.innerCircle.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_bw));
        }

        // The label array is indexed with the same position as the count array, so filterLabels
        // must hold at least as many entries as filterNames, or this throws
        // ArrayIndexOutOfBoundsException.
        filterholder.filterConfig.setText(AppState.filterLabels[position]);

        // Both branches set the frame, so a recycled view that was once selected is reset when it
        // shows another position.
        if (position == AppState.filterIndex) {
            filterholder.childImage.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_selected));
        } else {
            filterholder.childImage.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_unselected));
        }

        filterholder.itemView.setOnClickListener(new FilterClickListener(position));

    }

    @Override
    public int getItemCount() {
        // The count follows AppState.filterNames, so the label array and the position ranges above
        // have to match its length.
        return AppState.filterNames.length;
    }

    public FilterAdapter(CameraActivity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Here childImage is the frame that shows the selection state, and innerCircle holds the
     * category background.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout childImage;

        public final TextView filterConfig;

        public final RelativeLayout innerCircle;

        public FilterViewHolder(View itemView) {
            super(itemView);
            childImage = itemView.findViewById(R.id.FilterChildImage);
            filterConfig = itemView.findViewById(R.id.filterConfig);
            innerCircle = itemView.findViewById(R.id.innerCircle);
        }
    }

}
