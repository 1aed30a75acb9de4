// Stand-in for the Play services Tasks OnSuccessListener (minified a8.f_2): c = onSuccess(result).
package a8;

public interface f_2 {
    void c(Object result);
}
