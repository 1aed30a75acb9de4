/*
 * Ad listener for the photo editor; the constructor keeps no reference to the activity and the
 * load-failure callback is empty.
 */
package app.editor.handlers;

import com.google.android.gms.ads.AdListener;
import zaldezo.sweet.selfie.camera.dripeffect.activities.PhotoEditorActivity;

public class PhotoEditorAdListener extends AdListener {

    public PhotoEditorAdListener(PhotoEditorActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
    }
}
