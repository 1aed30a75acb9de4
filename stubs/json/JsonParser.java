// Stand-in for a Firebase JSON reader under the name json.JsonParser: Reader = readJson(reader); parse reads
// nothing here and gives null.
package json;

import android.util.JsonReader;

public class JsonParser {
    public static Object parse(JsonReader reader) {
        return null;
    }

    public interface Reader {
        Object readJson(JsonReader reader);
    }
}
