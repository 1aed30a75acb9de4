package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import support.AppHelper;
import zaldezo.sweet.selfie.camera.R;

/**
 * The text editor's background grid: the palette of AppHelper; a tap gives the colour of the box
 * behind the text to the listener and frames the swatch.
 */
public class BgAdapter extends RecyclerView.Adapter<BgAdapter.BgViewHolder> {

    public interface BgSelectListener {
        void onBgSelected(int color);
    }

    public final Context context;
    public final BgSelectListener listener;
    public final List<Integer> colors = new ArrayList<>();
    // -1: none picked yet
    public int selectedPosition = -1;

    public BgAdapter(Context context, BgSelectListener listener) {
        this.context = context;
        this.listener = listener;
        for (String color : AppHelper.getColorPalette()) {
            colors.add(Color.parseColor(color));
        }
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(colors.get(position));
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.ic_select_rec_filter_new_vin : R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public class BgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView swatch;

        public BgViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.img_color);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedPosition = getAdapterPosition();
            notifyDataSetChanged();
            listener.onBgSelected(colors.get(selectedPosition));
        }
    }
}
