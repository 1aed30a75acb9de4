package k3;

import callbacks.OperationResult;
import callbacks.ResultListener;

/**
 * MyApplication's Mobile Ads init-complete listener: nothing to do when the init ends.
 */
public final class b_2 implements ResultListener {
    public static final b_2 a = new b_2();

    @Override
    public void onResult(OperationResult result) {
    }
}
