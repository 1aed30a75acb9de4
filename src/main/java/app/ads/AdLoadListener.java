/*
 * Reacts to a failed ad load by making the held activity's spaceView visible. Every other ad event
 * keeps the default behavior inherited from AdListener.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import zaldezo.sweet.selfie.camera.editemodule.ImageEffectActivity;

import com.google.android.gms.ads.LoadAdError;

import util.NullChecks;

public final class AdLoadListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        NullChecks.checkNotNullParameter(loadAdError, "loadAdError");
        ImageEffectActivity imageEffectActivity = activity;
        ImageView iv = imageEffectActivity.spaceView;
        // spaceView may be null, and then the failure changes nothing on screen.
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
        }
    }

    public AdLoadListener(ImageEffectActivity imageEffectActivity) {
        super();

        this.activity = imageEffectActivity;
    }

  public final   ImageEffectActivity activity;
}
