// Stand-in for the Play services Task (minified a8.i_2), always already complete: n = isSuccessful,
// i = getException, j = getResult, k = getResult(exception type), h = continueWithTask (run at once).
package a8;

import java.util.concurrent.Executor;

public class i_2<T> {
    public final T result;
    // null when the task succeeded
    public final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean n() {
        return exception == null;
    }

    public Exception i() {
        return exception;
    }

    public T j() {
        return result;
    }

    public T k(Class<?> exceptionType) {
        return result;
    }

    public i_2 h(Executor executor, a_2 continuation) {
        return (i_2) continuation.e(this);
    }
}
