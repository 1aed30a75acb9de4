/*
 * Fills a sticker grid from file paths and loads each image with Glide when its row is bound. Each
 * bound row gets a new ClickListener holding this adapter and the row's position, and that
 * listener is what reaches callback. imagePaths is read live on every bind and count, so changes
 * to the list appear only after the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import app.listeners.ClickListener;
import zaldezo.sweet.selfie.camera.R;

/**
 * Sticker grid over image files. A tap hands the sticker to callback (ClickListener kind 4).
 */
public class PathImageLoader extends RecyclerView.Adapter<PathImageLoader.Holder> {
    public final Context context;
    public final StickerListener callback;
    // Full paths of the sticker files
    public final List<String> imagePaths;

    public PathImageLoader(Context context, StickerListener callback, List<String> imagePaths) {
        this.context = context;
        this.callback = callback;
        this.imagePaths = imagePaths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Glide.with(context).load(new File(imagePaths.get(position))).into(holder.imageView);
        // The listener is replaced on every bind because it captures the position at bind time; a
        // row moved without a rebind keeps the old position.
        holder.itemView.setOnClickListener(new ClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public Holder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
