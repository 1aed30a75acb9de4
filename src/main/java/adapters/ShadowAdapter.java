/*
 * Shows one text sample per TextStyle.Shadow, each drawn with that shadow's radius, offsets and
 * colour, and frames the row at selectedPosition. As in the font grid, setSelectedPosition stores
 * the pick and rebinds every row. A tap goes through it and then passes only the index to the
 * listener, which must have been set through setListener. Rows reuse the font tab layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.editor.TextStyle;
import zaldezo.sweet.selfie.camera.R;

/**
 * The text editor's shadow grid: a sample with each shadow of TextStyle.defaults(); the picked one
 * is framed.
 */
public class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder> {

    public interface ShadowSelectListener {
        void onShadowSelected(int position);
    }

    public final Context context;
    public final List<TextStyle.Shadow> shadows;
    public ShadowSelectListener listener;
    /**
     * 0 by default, so the first shadow is framed until another is picked.
     */
    public int selectedPosition;

    public ShadowAdapter(Context context, List<TextStyle.Shadow> shadows) {
        this.context = context;
        this.shadows = shadows;
    }

    public void setListener(ShadowSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ShadowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShadowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_font_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ShadowViewHolder holder, int position) {
        TextStyle.Shadow shadow = shadows.get(position);
        // Set on every bind, so a recycled row never keeps the previous row's shadow; a radius of
        // 0 removes the shadow layer.
        holder.sample.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.ic_select_rec_filter_new_vin : R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return shadows.size();
    }

    public class ShadowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView sample;

        public ShadowViewHolder(View view) {
            super(view);
            sample = view.findViewById(R.id.txt_filter_tab);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            setSelectedPosition(getAdapterPosition());
            // Only the index is passed on; the Shadow object itself stays in shadows.
            listener.onShadowSelected(selectedPosition);
        }
    }
}
