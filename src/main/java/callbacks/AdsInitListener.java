package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * MyApplication's Mobile Ads init-complete listener: nothing to do when the init ends.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
