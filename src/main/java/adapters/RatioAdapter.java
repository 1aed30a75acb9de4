package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.AspectRatio;
import zaldezo.sweet.selfie.camera.R;

/**
 * Horizontal strip of aspect ratios. The crop strip starts with "Free" (10:10); the frame strip
 * has fixed ratios only. A tap marks the ratio and hands it to listener.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    public interface RatioListener {
        void onRatioSelected(AspectRatio aspectRatio);
    }

    public RatioListener listener;
    public final List<AspectRatio> ratios = new ArrayList<>();
    // Shown under each ratio, same order as ratios
    public final List<String> labels = new ArrayList<>();
    public int selectedPosition;

    // Crop strip: "Free" first
    public RatioAdapter() {
        this(false);
    }

    // frameOnly: the frame strip, fixed ratios only
    public RatioAdapter(boolean frameOnly) {
        if (!frameOnly) {
            add(10, 10, "Free");
        }
        add(1, 1, "1:1");
        add(4, 5, "4:5");
        add(5, 4, "5:4");
        add(3, 4, "3:4");
        add(4, 3, "4:3");
        add(2, 3, "2:3");
        add(3, 2, "3:2");
        add(9, 16, "9:16");
        add(16, 9, "16:9");
    }

    public void add(int width, int height, String label) {
        ratios.add(new AspectRatio(width, height));
        labels.add(label);
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false));
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        holder.label.setText(labels.get(position));
        // Picked ratio pink, the others dark grey
        holder.label.setBackgroundColor(position == selectedPosition ? Color.parseColor("#E91E63") : Color.parseColor("#424242"));
    }

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;

        public RatioViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.text_view_ratio);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
            listener.onRatioSelected(ratios.get(position));
        }
    }
}
