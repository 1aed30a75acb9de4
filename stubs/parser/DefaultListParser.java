// Stand-in for a Firebase list parser under the name parser.DefaultListParser: parse gives an empty list here.
package parser;

import java.util.ArrayList;
import java.util.List;

public class DefaultListParser {
    public static List parse(String json) {
        return new ArrayList();
    }
}
