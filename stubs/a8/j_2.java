// Stand-in for the Play services TaskCompletionSource (minified a8.j_2): a = setException, b = setResult.
package a8;

public class j_2 {
    public i_2<Object> task;

    public void a(Exception exception) {
        task = new i_2<>(null, exception);
    }

    public void b(Object result) {
        task = new i_2<>(result, null);
    }
}
