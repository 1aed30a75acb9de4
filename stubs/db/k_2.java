// Stand-in for Firebase Performance's PerfSession message (minified db.k_2). Type only.
package db;

public class k_2 {
}
