/*
 * Handles a tap on an item of the main filter strip: when the tapped position is not the current
 * AppState.filterIndex, it smooth-scrolls the shared filters RecyclerView to that position. It
 * does not change the filter index itself.
 */
package filter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.activity.CameraActivity;

import java.util.Objects;

import state.AppState;

public final class FilterClickListener implements View.OnClickListener {

    public final int position;

    @Override
    public final void onClick(View v) {
        try {
            if (position != AppState.filterIndex) {
                try {
                    // If the recycler is null, this throws NullPointerException; the catch below
                    // prints it and the tap does nothing.
                    Objects.requireNonNull(CameraActivity.filtersRecycler);
                    CameraActivity.filtersRecycler.getChildAdapterPosition(v);
                    CameraActivity.filtersRecycler.smoothScrollToPosition(position);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    public FilterClickListener(int position) {
        this.position = position;
    }
}
