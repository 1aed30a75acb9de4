// Stand-in for the Play services Tasks OnCompleteListener (minified a8.d_2): x = onComplete(task).
package a8;

public interface d_2 {
    void x(i_2 task);
}
