package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Collection;
import java.util.List;

import album.model.IndexedName;
import app.listeners.ActionClickListener;
import callbacks.PickerCallback;
import zaldezo.sweet.selfie.camera.R;

/**
 * The picker's photo grid, one square cell per photo. A tap adds the photo to the picks
 * (ActionClickListener kind 4).
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public final PickerCallback callback;
    // The photos on the device, newest first; name is the file path
    public final List<IndexedName> photos;
    // Paths picked so far (the picker's list)
    public final Collection<String> selectedItems;

    public PhotoGridAdapter(PickerCallback callback, List<IndexedName> photos, Collection<String> selectedItems) {
        this.callback = callback;
        this.photos = photos;
        this.selectedItems = selectedItems;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        IndexedName photo = photos.get(position);
        Glide.with(holder.imageView).load(new File(photo.name)).centerCrop().into(holder.imageView);
        holder.itemView.setOnClickListener(new ActionClickListener(this, holder, photo));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
