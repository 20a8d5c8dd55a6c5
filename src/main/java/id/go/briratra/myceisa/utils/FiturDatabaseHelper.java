package id.go.briratra.myceisa.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The local feature table behind the home grid and the feature picker: tb_fitur holds each
 * feature's name, icon (PNG bytes), category (2 Kepegawaian, 3 Cukai, 4 Kepabeanan, 5 Coming Soon)
 * and status (1 hidden, 2 shown on the home grid).
 */
public class FiturDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fitur.db";
    private static final int SHOW = 2;

    public FiturDatabaseHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_fitur(_id INTEGER PRIMARY KEY AUTOINCREMENT, nm_fitur TEXT, "
                + "ic_fitur BLOB, cat_fitur INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tb_fitur");
        onCreate(db);
    }

    /** the features with the given status, in the order they were stored */
    public ArrayList<ContentValues> arrListFav(int status) {
        return list("status = ?", status);
    }

    /** the features of one category, in the order they were stored */
    public ArrayList<ContentValues> arrList(int kategori) {
        return list("cat_fitur = ?", kategori);
    }

    /** how many features are on the home grid */
    public int countFav() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "tb_fitur", "status = ?",
                new String[]{String.valueOf(SHOW)});
    }

    public int countMenu(int kategori) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "tb_fitur", "cat_fitur = ?",
                new String[]{String.valueOf(kategori)});
    }

    /** the status of the feature with this _id, 0 when there is none */
    public int showStatus(int id) {
        Cursor cursor = getReadableDatabase().query("tb_fitur", new String[]{"status"}, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private ArrayList<ContentValues> list(String where, int value) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("tb_fitur",
                new String[]{"_id", "nm_fitur", "ic_fitur", "cat_fitur", "status"}, where,
                new String[]{String.valueOf(value)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("id", cursor.getInt(0));
                cv.put("namaFitur", cursor.getString(1));
                cv.put("iconFitur", cursor.getBlob(2));
                cv.put("kategori", cursor.getInt(3));
                cv.put("status", cursor.getInt(4));
                rows.add(cv);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
