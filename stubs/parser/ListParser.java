// Stand-in for a Firebase list parser under the name parser.ListParser.
package parser;

import java.util.List;

public interface ListParser {
    List parseList(String json);
}
