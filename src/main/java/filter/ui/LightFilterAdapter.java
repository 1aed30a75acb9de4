/*
 * Binds the light strip in the camera screen. Every item shows the same bundled drawable with a
 * visible text label, and its border shows whether the position matches AppState.dustIndex. Each
 * tap goes to a ClickListener built from this adapter and the position.
 */
package filter.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import app.listeners.ClickListener;
import app.listeners.ImageUtil;
import state.AppState;

/**
 * Adapter for the light strip. There is one item per entry of AppState.dustEffects; item 0 is
 * labelled "N" and the others by their position number.
 */
public class LightFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final CameraActivity activity;

    public final LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LightFilterViewHolder(inflater.inflate(R.layout.camera_light_layout, parent, false));
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        LightFilterViewHolder filterholder = (LightFilterViewHolder) holder;
        // The same drawable is set for every position, so only the label tells the items apart.
        ImageUtil.setDrawable(activity, R.drawable.camera_filter_bw,filterholder.childImage);
        // The label is made visible on every bind, so it is always shown, even on a recycled view.
        filterholder.filterConfig.setVisibility(View.VISIBLE);
        if (position == 0) {
            filterholder.filterConfig.setText("N");
        } else {
              // For example, position 5 is labelled "5".
              filterholder.filterConfig.setText(position+"");
              filterholder.childImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
              filterholder.childImage.setClipToOutline(true);
        }

        // Both branches set the border, so a recycled view never keeps an old highlight.
        if (position == AppState.dustIndex) {
            filterholder.selectedBorder.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_selected));
        } else {
            filterholder.selectedBorder.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_unselected));
        }

        // A new listener is made on every bind, carrying the position this view now shows.
        filterholder.itemView.setOnClickListener(new ClickListener(this,position));
        filterholder.childImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        filterholder.childImage.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        // The list length follows AppState.dustEffects, so an empty array gives an empty strip.
        return AppState.dustEffects.length;
    }

    public LightFilterAdapter(CameraActivity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Looks up the border, image and label views once, when the holder is created.
     */
    public static class LightFilterViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout selectedBorder;

        public final ImageView childImage;

        public final TextView filterConfig;

        public LightFilterViewHolder(View itemView) {
            super(itemView);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            childImage = itemView.findViewById(R.id.FilterChildImage);
            filterConfig = itemView.findViewById(R.id.filterConfig);
        }
    }

}
