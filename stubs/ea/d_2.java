// Stand-in for the Firebase JSON data encoder (minified ea.d_2): a = encode(value, writer); writes nothing here.
package ea;

import java.io.IOException;
import java.io.Writer;

public class d_2 implements ca.a_2 {
    public void a(Object value, Writer writer) throws IOException {
    }
}
