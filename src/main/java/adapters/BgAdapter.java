package adapters;

import android.content.Context;

/**
 * The text editor's background grid: the colour grid, whose tap gives the colour of the box behind the text.
 */
public class BgAdapter extends ColorAdapter {

    public interface BgSelectListener {
        void onBgSelected(int color);
    }

    public BgAdapter(Context context, BgSelectListener listener) {
        super(context, listener::onBgSelected);
    }
}
