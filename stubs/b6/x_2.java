// Stand-in for the DataTransport SchemaManager (minified b6.x_2): getWritableDatabase.
package b6;

import android.database.sqlite.SQLiteDatabase;

public abstract class x_2 {
    public abstract SQLiteDatabase getWritableDatabase();
}
