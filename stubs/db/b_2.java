// Stand-in for Firebase Performance's gauge reading message (minified db.b_2). Type only.
package db;

public class b_2 {
}
