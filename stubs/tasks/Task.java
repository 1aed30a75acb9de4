// Stand-in for the Play services Task under the name tasks.Task (a8.i_2 elsewhere).
package tasks;

public class Task extends a8.i_2<Object> {
    public Task(Object result) {
        super(result, null);
    }
}
