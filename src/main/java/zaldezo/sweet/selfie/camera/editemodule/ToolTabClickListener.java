/*
 * Switches the tool panels of ImageEditActivity when a tool tab is tapped. Indexes 0 to 5 show the
 * crop, filter, effect, adjust, HSL or layers panel, and any other index shows the options list.
 * Every branch sets all seven views, so exactly one of them stays visible. Some tabs also prepare
 * their tool: crop loads the current bitmap, adjust builds and applies an AdjustFilter for the
 * first filter, and HSL takes a snapshot of the picture and re-applies the three slider values.
 * After the switch, the helper's adapter is always notified, even if the switch failed.
 */
package zaldezo.sweet.selfie.camera.editemodule;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import zaldezo.sweet.selfie.camera.R;

import com.isseiaoki.simplecropview.CropImageView;

import java.util.Objects;

import app.ads.AdjustFilter;

public final class ToolTabClickListener implements View.OnClickListener {
    /**
     * Helper whose activity owns every panel, slider and bitmap touched here. It is also the
     * adapter refreshed at the end of each tap.
     */
    public final ImageEditActivity.ImageEditHelper host;
    /**
     * Tab position fixed when the listener is built. A value outside 0 to 5, including a negative
     * one, falls through to the default branch.
     */
    public final int tabIndex;

    @Override
    public final void onClick(View view) {
        // This check runs before the try block. A null activity therefore throws out of onClick
        // instead of being caught below.
        Objects.requireNonNull(this.host.activity);
        int tab = this.tabIndex;

        // Any exception from a view lookup, cast or bitmap call ends the switch at that point.
        // Visibility changes made before the failure stay in place, and the catch block does
        // nothing.
        try {
            LinearLayout panel;
            RecyclerView options;
            SeekBar bar;
            ImageEditActivity activity;
            // Shows the panel of the chosen tool and hides the others
            switch (tab) {
                // Crop tab.
                case 0:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.VISIBLE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    activity = this.host.activity;
                    // The crop view is only given an image when a current bitmap exists. Otherwise
                    // it keeps whatever image it was showing.
                    if (activity.currentBitmap != null) {
                        CropImageView cropView = (CropImageView)activity.findCachedView(R.id.cropImageView);
                        cropView.setImageBitmap(this.host.activity.currentBitmap);
                    }
                    break;
                // Filter tab, which only changes visibility.
                case 1:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.VISIBLE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    break;
                // Effect tab, which only changes visibility.
                case 2:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.VISIBLE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    break;
                // Adjust tab.
                case 3:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.VISIBLE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    activity = this.host.activity;
                    // Each visit to this tab starts from filters[0], whichever filter was in use
                    // before.
                    activity.filterAdjuster = new AdjustFilter(activity.filters[0]);
                    bar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_adjust1);
                    // The progress is set to 50 and then read back, so adjust always receives 50
                    // when the tab opens.
                    bar.setProgress(50);
                    AdjustFilter adjuster = this.host.activity.filterAdjuster;
                    bar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_adjust1);
                    adjuster.adjust(bar.getProgress());
                    // Index 0 matches the filter chosen above. The first filter is therefore
                    // previewed as soon as the tab opens.
                    this.host.activity.applyFilter(0);
                    break;
                // HSL tab.
                case 4:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.VISIBLE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    activity = this.host.activity;
                    Bitmap bitmap = activity.currentBitmap;
                    // hslBitmap is only replaced when a current bitmap exists. Otherwise the
                    // earlier snapshot stays as the base for HSL changes.
                    if (bitmap != null) {
                        activity.hslBitmap = bitmap;
                    }

                    activity = this.host.activity;
                    // The sliders are read in the order hue, saturation, brightness and passed to
                    // applyHsl in that same order. They are not reset first, so the preview
                    // reflects their last positions.
                    bar = (SeekBar)activity.findCachedView(R.id.seekbar_hue);
                    int hue = bar.getProgress();
                    bar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_saturation);
                    int saturation = bar.getProgress();
                    bar = (SeekBar)this.host.activity.findCachedView(R.id.seekbar_brightness);
                    activity.applyHsl(hue, saturation, bar.getProgress());
                    break;
                // Layers tab, which only changes visibility.
                case 5:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.VISIBLE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.GONE);
                    break;
                // Any other index hides all six tool panels and shows only the options list.
                default:
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_crop);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_filter);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_effect);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_adjust);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_hsl);
                    panel.setVisibility(View.GONE);
                    panel = (LinearLayout)this.host.activity.findCachedView(R.id.ll_layers);
                    panel.setVisibility(View.GONE);
                    options = (RecyclerView)this.host.activity.findCachedView(R.id.list_options);
                    options.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // This call sits outside the try block. It therefore runs after every tap, including one
        // where the switch threw.
        this.host.notifyDataSetChanged();
    }

    /**
     * Stores the helper and tab index. The listener keeps no other state between taps.
     */
    public ToolTabClickListener(ImageEditActivity.ImageEditHelper host, int tabIndex) {
        this.host = host;
        this.tabIndex = tabIndex;
    }
}
