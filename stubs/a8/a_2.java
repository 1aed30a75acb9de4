// Stand-in for the Play services Tasks Continuation (minified a8.a_2): e = then(task).
package a8;

public interface a_2 {
    Object e(i_2 task);
}
