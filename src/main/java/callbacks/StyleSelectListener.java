package callbacks;

import android.view.View;

/**
 * Told which item of a style or background strip was tapped.
 */
public interface StyleSelectListener {
    // position: index of the tapped item in the adapter's list
    void onItemSelected(View view, int position);
}
