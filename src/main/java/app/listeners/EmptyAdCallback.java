package app.listeners;

import callbacks.OperationResult;
import callbacks.ResultListener;

/**
 * A ResultListener that takes no action for any result. The single INSTANCE can be passed wherever
 * one is required.
 */
public final class EmptyAdCallback implements ResultListener {
    public static final EmptyAdCallback INSTANCE = new EmptyAdCallback();

    @Override
    public final void onResult(OperationResult result) {
    }
}
