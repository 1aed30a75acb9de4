// Stand-in for the DataTransport SQLiteEventStore under the name storage.SqlStore: encoding = its encoding;
// Function = apply(input).
package storage;

import transform.Encoding;

public class SqlStore {
    public static Encoding encoding;

    public interface Function {
        Object apply(Object input);
    }
}
