/*
 * Applies one deferred view change, chosen by the constructor that built it. The DrawCallback form
 * toggles the erase screen's status view. The TextEditFragment form sets the bottom margin of the
 * fragment's tools layout. The target is stored as an Object and cast back in run, and each
 * constructor fixes the mode to match the target type it stores.
 */
package app.editor.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cropper.TextEditFragment;

import zaldezo.sweet.selfie.camera.dripeffect.activities.EraseActivity;

/**
 * Runnable that either toggles the erase screen's status view or applies a new
 * bottom margin to the text editor's tools layout.
 */
public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * Mode 0: a newValue of 0 hides the status view, 1 shows it, and any other value changes
     * nothing.
     */
    public ViewUpdateTask(EraseActivity.DrawCallback owner, int newValue) {
        this.mode = 0;
        this.target = owner;
        this.value = newValue;
    }

    public ViewUpdateTask(TextEditFragment fragment, int newValue) {
        this.mode = 1;
        this.target = fragment;
        this.value = newValue;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                EraseActivity.DrawCallback owner = (EraseActivity.DrawCallback) this.target;
                int newValue = this.value;
                if (newValue == 0) {
                    owner.activity.statusView.setVisibility(View.GONE);
                }
                if (newValue == 1) {
                    owner.activity.statusView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                TextEditFragment target = (TextEditFragment) this.target;
                // The cast holds only while toolsLayout's parent is a ConstraintLayout;
                // setLayoutParams then triggers a new layout, so a value of 200 gives the tools a
                // 200-pixel bottom margin.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) target.toolsLayout.getLayoutParams();
                params.bottomMargin = this.value;
                target.toolsLayout.setLayoutParams(params);
                target.toolsLayout.invalidate();
                target.fontLayout.invalidate();
                target.adjustScroll.invalidate();
                return;
        }
    }
}
