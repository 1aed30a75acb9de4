// Stand-in for the Play services SuccessContinuation under the name tasks.Continuation: apply = then(result).
package tasks;

public interface Continuation {
    Task apply(Object result);
}
