package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.StickerCategory;

/**
 * The sticker packs last received from the server, so the picker can list them offline. Table
 * "sticker": one row per pack, name in column 4.
 */
public class StickerDatabase extends SQLiteOpenHelper {
    public static final String NAME = "sticker.db";

    public StickerDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table sticker (id integer primary key autoincrement, thumbnail text, zip text, count integer, name text unique)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Adds the pack, or replaces the row of the pack with the same name
    public void addCategory(StickerCategory category, int count) {
        ContentValues values = new ContentValues();
        values.put("thumbnail", category.thumbnail);
        values.put("zip", category.zip);
        values.put("count", count);
        values.put("name", category.name);
        getWritableDatabase().insertWithOnConflict("sticker", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    // The packs of that name (none or one)
    public List<StickerCategory> getCategories(String name) {
        List<StickerCategory> categories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("sticker", new String[]{"name", "thumbnail", "zip"}, "name = ?", new String[]{name}, null, null, null);
        while (cursor.moveToNext()) {
            categories.add(new StickerCategory(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return categories;
    }
}
