// Stand-in for the DataTransport SynchronizationGuard (minified c6.b_2); a_2 = CriticalSection.
package c6;

public interface b_2 {
    interface a_2 {
        Object execute();
    }
}
