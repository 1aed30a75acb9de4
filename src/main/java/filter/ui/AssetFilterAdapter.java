/*
 * Binds the strip of asset-image filters in the camera screen. Item 0 shows a bundled drawable
 * with its label visible; every other item loads a numbered JPEG from the app assets. The
 * highlighted item is read from AppState.lightLeakIndex on each bind, and each item's click goes
 * to a ClickListener built from this adapter and the item position.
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

import com.bumptech.glide.Glide;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import app.listeners.ClickListener;
import app.listeners.ImageUtil;
import state.AppState;

/**
 * Adapter for asset-image filters. It reuses the light item layout and takes its count from
 * AppState.lightLeakEffects.
 */
public class AssetFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public final CameraActivity activity;

    public final LayoutInflater inflater;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // The view is inflated without attaching it to the parent, because RecyclerView adds it
         // itself.
         return new AssetFilterViewHolder(inflater.inflate(R.layout.camera_light_layout, parent, false));
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        AssetFilterViewHolder filterholder = (AssetFilterViewHolder) holder;

        // The label is made visible here and hidden in the other branch, so a recycled view never
        // keeps the wrong visibility.
        if (position == 0) {
            ImageUtil.setDrawable(activity, R.drawable.camera_filter_bw,filterholder.childImage);
            filterholder.filterConfig.setVisibility(View.VISIBLE);
        }  else{
            Glide.with(activity).load("file:///android_asset/"+position+".jpg").into(filterholder.childImage);
            // set Clip by Outline
              filterholder.filterConfig.setVisibility(View.GONE);
              filterholder.childImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
              filterholder.childImage.setClipToOutline(true);
        }

        // AppState.lightLeakIndex picks the highlighted item. Both branches set the border for
        // recycled views.
        if (position == AppState.lightLeakIndex) {
            filterholder.selectedBorder.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_selected));
        } else {
            filterholder.selectedBorder.setBackground(activity.getResources().getDrawable(R.drawable.camera_filter_unselected));
        }

        // A new listener is made on every bind, carrying the position this view now shows.
        filterholder.itemView.setOnClickListener(new ClickListener(this,position));
        // The outline clipping is applied again for every position, including 0, so the image is
        // clipped to its background shape in both branches.
        filterholder.childImage.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        filterholder.childImage.setClipToOutline(true);
    }

    @Override
    public int getItemCount() {
        return AppState.lightLeakEffects.length;
    }

    public AssetFilterAdapter(CameraActivity context) {
        activity = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Looks up the border, image and label views once, when the holder is created, so binding does
     * not search the layout again.
     */
    public static class AssetFilterViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout selectedBorder;

        public final ImageView childImage;

        public final TextView filterConfig;

        public AssetFilterViewHolder(View itemView) {
            super(itemView);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            childImage = itemView.findViewById(R.id.FilterChildImage);
            filterConfig = itemView.findViewById(R.id.filterConfig);
        }
    }

}
