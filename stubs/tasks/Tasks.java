// Stand-in for the Play services Tasks under the name tasks.Tasks: fromResult gives a task already complete.
package tasks;

public class Tasks {
    public static Task fromResult(Object result) {
        return new Task(result);
    }
}
