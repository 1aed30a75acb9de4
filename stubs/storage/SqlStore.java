// Stand-in for the DataTransport SQLiteEventStore under the name storage.SqlStore: Function = apply(input).
package storage;

public class SqlStore {
    public interface Function {
        Object apply(Object input);
    }
}
