/*
 * Shows a sample in each font named in fonts, styled through FontManager on bind, and frames the
 * row at selectedPosition. setSelectedPosition is the one path that changes the pick: it stores
 * the index and rebinds all rows. A tap goes through it before calling the listener. The listener
 * is set after construction through setListener and must be set before any tap.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fonts.FontManager;
import zaldezo.sweet.selfie.camera.R;

/**
 * The text editor's font grid: a sample in each font of FontManager; the picked one is framed.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public interface FontSelectListener {
        void onFontSelected(View view, int position);
    }

    public final Context context;
    // Font file names, as FontManager.getFonts() gives them
    public final List<String> fonts;
    public FontSelectListener listener;
    /**
     * Starts at 0, so the first font is framed until setSelectedPosition says otherwise.
     */
    public int selectedPosition;

    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setListener(FontSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, because the previously framed position is not kept anywhere.
        notifyDataSetChanged();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        FontManager.applyFont(context, holder.sample, fonts.get(position));
        // Resetting unpicked rows to transparent clears a frame left on a recycled view.
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.ic_select_rec_filter_new_vin : R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView sample;

        public FontViewHolder(View view) {
            super(view);
            sample = view.findViewById(R.id.txt_filter_tab);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            setSelectedPosition(getAdapterPosition());
            // selectedPosition was just set from getAdapterPosition, so the listener receives the
            // tapped row's index.
            listener.onFontSelected(view, selectedPosition);
        }
    }
}
