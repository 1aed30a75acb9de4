// Stand-in for the Firebase LibraryVersionComponent under the name version.LibraryVersion; Extractor =
// VersionExtractor (extract(context)).
package version;

public class LibraryVersion {
    public interface Extractor {
        String extract(Object context);
    }
}
