/*
 * Lists the editor tools as a fixed set of rows and turns a tap into an editor mode number for
 * ToolListener. NAMES and MODES are parallel static arrays indexed by row position: row i shows
 * NAMES[i] and, when tapped, sends MODES[i]. Every row shows the same placeholder icon.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

/**
 * The photo editor's tools bar. A tap hands the tool's editor mode to the listener.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {

    /**
     * Told which tool was tapped, as the editor mode it opens (PhotoEditorActivity.currentMode).
     */
    public interface ToolListener {
        void onToolSelected(int mode);
    }

    // Tool names and, at the same index, the editor mode each opens
    public static final String[] NAMES = {"Paint", "Text", "Sticker", "Filter", "Overlay", "Adjust", "Crop", "Ratio",
            "Mirror", "Splash", "Body", "Drip", "Neon", "Wings", "Profile", "Background", "Blur", "Color Splash"};
    /**
     * Must keep the length and order of NAMES; for example, row 6 is "Crop" and sends mode 3. If
     * MODES were shorter, tapping a trailing row would throw.
     */
    public static final int[] MODES = {2, 8, 12, 9, 14, 13, 3, 4, 5, 6, 7, 17, 10, 15, 11, 16, 18, 19};

    public final ToolListener listener;

    public ToolsAdapter(ToolListener listener) {
        this.listener = listener;
    }

    public class ToolHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ToolHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_view_tool_icon);
            name = view.findViewById(R.id.text_view_tool_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is detached, so the tap is ignored instead of
                    // indexing MODES with -1.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onToolSelected(MODES[position]);
                    }
                }
            });
        }
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        holder.icon.setImageResource(R.drawable.placeholder);
        holder.name.setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from NAMES alone; MODES is never checked against it.
        return NAMES.length;
    }
}
