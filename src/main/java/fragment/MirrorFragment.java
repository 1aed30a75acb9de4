/*
 * Holds the picture, its blurred copy and the editor listener, which must all be set before the
 * view is created, since onCreateView at once calls setMode(0) on sourceBitmap. Each setMode
 * rebuilds mirroredBitmap from the untouched source, and the preview shows it; taps on the strip
 * call setMode with the tapped position and rebind the strip so the highlight follows. Apply casts
 * the listener to PhotoEditorActivity, gives the editor mirroredBitmap and refreshes it before
 * closing.
 */
package fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

/**
 * Mirror dialog: the picture with one half mirrored onto the other, over its blurred copy. The
 * strip picks the half; Apply hands the mirrored picture to the editor.
 */
public class MirrorFragment extends DialogFragment {
    // Strip labels; position = mode of mirror()
    public static final String[] MODES = {"Left", "Right", "Top", "Bottom"};

    /**
     * Never drawn on: mirror works on a copy, so every mode starts from the same pixels.
     */
    public Bitmap sourceBitmap;
    public Bitmap blurBitmap;
    // The editor (the same listener as the splash dialog's); must be a PhotoEditorActivity
    public SplashFragment.SplashListener listener;
    public ImageView previewImage;
    /**
     * Rebuilt by each setMode; this is what Apply hands to the editor.
     */
    public Bitmap mirroredBitmap;
    /**
     * Index into MODES last chosen; the adapter compares each position with it to pick the
     * highlight colour.
     */
    public int mode;

    /**
     * mode 0 copies the left half mirrored onto the right, 1 the right onto the left, 2 the top
     * onto the bottom, 3 the bottom onto the top.
     */
    public static Bitmap mirror(Bitmap source, int mode) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Matrix flip = new Matrix();
        boolean horizontal = mode < 2;
        if (horizontal) {
            // Scaling by -1 about x = w/2 maps x to w - x, so with w = 100 the pixel at x = 10
            // lands at x = 90, on the right half.
            flip.setScale(-1, 1, w / 2f, 0);
        } else {
            flip.setScale(1, -1, 0, h / 2f);
        }
        // Only the half that receives the copy is drawn over
        Rect target = mode == 0 ? new Rect(w / 2, 0, w, h) : mode == 1 ? new Rect(0, 0, w / 2, h)
                : mode == 2 ? new Rect(0, h / 2, w, h) : new Rect(0, 0, w, h / 2);
        // The clip keeps the flipped draw inside the receiving half, so the other half keeps the
        // pixels copied from the source.
        canvas.clipRect(target);
        canvas.drawBitmap(source, flip, null);
        return out;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Mirrors the source, not the last result, so switching modes never stacks one mirror on
        // another.
        mirroredBitmap = mirror(sourceBitmap, mode);
        previewImage.setImageBitmap(mirroredBitmap);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirror, container, false);
        ((ImageView) view.findViewById(R.id.image_view_blur)).setImageBitmap(blurBitmap);
        previewImage = view.findViewById(R.id.image_view_preview);
        // Runs before the strip exists, so the first bind already finds mode 0 and shows Left as
        // chosen.
        setMode(0);
        RecyclerView strip = view.findViewById(R.id.recycler_view_mirror);
        strip.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(new ModeAdapter());
        view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the listener is not the editor activity.
                PhotoEditorActivity activity = (PhotoEditorActivity) listener;
                // Image and mode are set before refreshEditor so the refresh sees both.
                activity.photoEditorView.setImageSource(mirroredBitmap);
                activity.currentMode = 1;
                activity.refreshEditor();
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen on black
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * The strip of mirror modes; the chosen one is pink.
     */
    public class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            label.setText(MODES[position]);
            label.setBackgroundColor(position == mode ? Color.parseColor("#E91E63") : Color.parseColor("#424242"));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's position is read at click time rather than the position
                    // captured when it was bound.
                    setMode(holder.getAdapterPosition());
                    // Rebinds every label, so the previous choice turns grey and the new one pink.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Four items, one per MODES entry, so positions 0 to 3 are exactly the modes mirror
            // accepts.
            return MODES.length;
        }
    }
}
