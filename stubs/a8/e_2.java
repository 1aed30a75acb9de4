// Stand-in for the Play services Tasks OnFailureListener (minified a8.e_2): i = onFailure(exception).
package a8;

public interface e_2 {
    void i(Exception exception);
}
