// Stand-in for the Play services Tasks SuccessContinuation (minified a8.h_2): g = then(result).
package a8;

public interface h_2 {
    i_2 g(Object result);
}
