package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * An init listener that takes no action for any result. The single INSTANCE can be passed wherever
 * one is required.
 */
public final class EmptyAdCallback implements OnInitializationCompleteListener {
    public static final EmptyAdCallback INSTANCE = new EmptyAdCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus result) {
    }
}
