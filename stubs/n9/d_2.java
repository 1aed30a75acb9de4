// Stand-in for FirebaseCrashlytics (minified n9.d_2): the component FirebaseApp hands out; it reports nothing.
package n9;

public class d_2 {
}
