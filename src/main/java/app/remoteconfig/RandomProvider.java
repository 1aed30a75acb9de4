/*
 * A singleton provider whose get reads ConfigComponent.random and then returns null.
 */
package app.remoteconfig;

import inject.Provider;

import java.util.Random;

public final class RandomProvider implements Provider {
    public static final RandomProvider INSTANCE = new RandomProvider();

    @Override
    public final Object get() {
        Random random = ConfigComponent.random;
        return null;
    }
}
