/*
 * Click handler for photo editor tools with a mode fixed at construction. Mode 0 counts the click
 * and opens a save dialog that can embed the native ad stored by PhotoEditorNativeAdListener. Mode
 * 1 opens the eraser panel, and any other mode opens the neon paint panel preset to the first
 * color. Both panel modes swap layout visibility and indicator backgrounds together, then put the
 * brush controller into the matching state.
 */
package app.editor.handlers;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adapters.ColorDripPaintAdapter;
import zaldezo.sweet.selfie.camera.R;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;
import app.listeners.DialogDismissListener;
import app.listeners.MultiActionClickListener;
import state.AppState;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class PhotoEditorToolClickListener implements View.OnClickListener {
    public final int mode;
    public final PhotoEditorActivity activity;

    public PhotoEditorToolClickListener(PhotoEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                AppState.clickCount++;
                View dialogView = activity.getLayoutInflater().inflate(R.layout.save_dailog_new, null);
                TextView notNowButton = (TextView) dialogView.findViewById(R.id.txt_notnow);
                TextView submitButton = (TextView) dialogView.findViewById(R.id.txt_submit);
                FrameLayout adContainer = (FrameLayout) dialogView.findViewById(R.id.frmlay);
                try {
                    // The ad is embedded only after the native ad listener has set the flag; each
                    // dialog inflates a fresh ad view, which replaces anything already in the
                    // container.
                    if (activity.nativeAdLoaded) {
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(R.layout.unifiednativead, null);
                        activity.populateNativeAd(activity.nativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } catch (Exception e) {
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                // The window background is fully transparent, so only the inflated
                // layout's own shape shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                // The buttons were looked up in the inflated view before the dialog existed, and
                // those references stay valid once it is shown.
                notNowButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                submitButton.setOnClickListener(new MultiActionClickListener(activity, dialog));
                return;
            }
            case 1: {
                activity.sizeLayout.setVisibility(View.GONE);
                activity.recyclerLayout.setVisibility(View.GONE);
                activity.eraserLayout.setVisibility(View.VISIBLE);
                // The paint indicator is cleared in both panel branches; only the neon or eraser
                // indicator gets the selection line here.
                activity.paintIconBg.setImageResource(R.color.transparent);
                activity.neonIconBg.setImageResource(R.color.transparent);
                activity.eraserIconBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.brushController.enableEraser();
                // setProgress notifies the bar's change listener only when the value differs, so a
                // bar already at 20 triggers no size update.
                activity.eraserSizeSeekBar.setProgress(20);
                return;
            }
            default: {
                activity.colorRecycler.setVisibility(View.VISIBLE);
                ColorDripPaintAdapter adapter = (ColorDripPaintAdapter) activity.colorRecycler.getAdapter();
                if (adapter != null) {
                    // Selection is forced to the first color and applied through onColorSelected
                    // before the list is scrolled and redrawn; when there is no adapter, the
                    // current color is left as it was.
                    adapter.selectedPosition = 0;
                    activity.onColorSelected(adapter.colors.get(0));
                }
                activity.colorRecycler.scrollToPosition(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                activity.sizeLayout.setVisibility(View.VISIBLE);
                activity.recyclerLayout.setVisibility(View.VISIBLE);
                activity.eraserLayout.setVisibility(View.GONE);
                activity.paintIconBg.setImageResource(R.color.transparent);
                activity.neonIconBg.setImageResource(R.drawable.ic_select_line_in_act_bg);
                activity.eraserIconBg.setImageResource(R.color.transparent);
                // Draw mode 2 is set on the brush view before brush drawing is enabled; the paint
                // size bar then follows the same setProgress rule as the eraser branch.
                activity.brushController.brushView.setDrawMode(2);
                activity.brushController.setBrushDrawingMode(true);
                activity.paintSizeSeekBar.setProgress(20);
                return;
            }
        }
    }
}
