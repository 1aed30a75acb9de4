/*
 * Ad listener for the background-change screen; the constructor keeps no reference to the activity
 * and the load-failure callback is empty.
 */
package app.editor.handlers;

import com.google.android.gms.ads.AdListener;
import zaldezo.sweet.selfie.camera.dripeffect.activities.BgChange_new_Activity;

public class BgChangeAdListener extends AdListener {

    public BgChangeAdListener(BgChange_new_Activity activity) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
    }
}
