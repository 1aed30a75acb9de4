// Stand-in for the DataTransport CCT LogResponse (minified s5.s_2): a = read one from JSON (here always the
// response with no wait, s5.m_2).
package s5;

import java.io.IOException;
import java.io.Reader;

public class s_2 {
    public static Object a(Reader reader) throws IOException {
        return new m_2();
    }
}
