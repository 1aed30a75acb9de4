/*
 * A shared, stateless continuation that casts its input to the remote config internal response
 * type and returns a task already completed with null.
 */
package app.remoteconfig;

import tasks.Continuation;
import tasks.Task;
import tasks.Tasks;

public final class ConfigContinuation implements Continuation {
    public static final ConfigContinuation INSTANCE = new ConfigContinuation();

    @Override
    public final Task apply(Object obj) {
        final com.google.firebase.remoteconfig.internal.c_2.a_2 response = (com.google.firebase.remoteconfig.internal.c_2.a_2) obj;
        return Tasks.fromResult(null);
    }
}
