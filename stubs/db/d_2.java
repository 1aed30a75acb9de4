// Stand-in for Firebase Performance's ApplicationProcessState (minified db.d_2).
package db;

public enum d_2 {
    FOREGROUND_BACKGROUND
}
