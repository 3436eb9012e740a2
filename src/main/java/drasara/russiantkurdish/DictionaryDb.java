/*
 * Opens the bundled database through SQLiteAssetHelper, which installs it from the app's assets on
 * first use. Small helpers run raw SQL and each return one value, a row or column count, or a list
 * of one column. Every helper takes complete SQL text, and the single-value helpers read only the
 * first result row.
 */
package drasara.russiantkurdish;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DictionaryDb extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "info.db";

    public DictionaryDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Collects the named column from every row in cursor order. An empty result gives an empty
     * list, and the finally block closes the cursor even when reading throws.
     */
    public List<String> getListOfRow(String sql, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        List<String> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndex(title)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public String getString(String sql, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // The result of moveToFirst is not checked, so a query with no rows makes the read below
        // throw rather than return null.
        cursor.moveToFirst();
        String text = cursor.getString(cursor.getColumnIndex(title));
        cursor.close();
        return text;

    }

    public int getInt(String sql, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int value = cursor.getInt(cursor.getColumnIndex(title));
        cursor.close();
        return value;

    }

    /**
     * For statements that return no rows, since execSQL gives back no cursor.
     */
    public void Querry(String sql) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql);
    }

    public byte[] getBlob(String sql, String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        byte[] buff = cursor.getBlob(cursor.getColumnIndex(title));
        cursor.close();
        return buff;
    }

    /**
     * Counts rows by running the full query and reading the cursor's count.
     */
    public int getRowCount(String sql) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    public int getColumnCount(String sql) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getColumnCount();
        cursor.close();
        return count;
    }
}
