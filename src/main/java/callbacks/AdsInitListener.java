package callbacks;

/**
 * MyApplication's Mobile Ads init-complete listener: nothing to do when the init ends.
 */
public final class AdsInitListener implements ResultListener {
    public static final AdsInitListener instance = new AdsInitListener();

    @Override
    public void onResult(OperationResult result) {
    }
}
