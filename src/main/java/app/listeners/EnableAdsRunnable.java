package app.listeners;

import zaldezo.sweet.selfie.camera.utility.MyApplication;

/**
 * Stateless, so one shared INSTANCE serves every caller. Running it shows the app-open ad when one
 * is loaded and moves on to MainActivity.
 */
public final class EnableAdsRunnable implements Runnable {
    public static final EnableAdsRunnable INSTANCE = new EnableAdsRunnable();

    @Override
    public final void run() {
        MyApplication.appOpenManager.showAdIfAvailable(true);
    }
}
