/*
 * Creates and reads a three-table SQLite store for the long-room map. Both side tables share one
 * schema, built from the CREATE_TABLE_DENAH template with the table name filled in by
 * String.format. Reads return each slot as a HashMap of strings in idLR order, and counts come
 * straight from row totals. The first call that reaches getReadableDatabase opens the file and, if
 * it does not exist yet, runs onCreate.
 */
package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Opens the on-device database checkerdenah.db that holds the checker's long-room map: the
 * container count it was laid out for (jml_kontainer) and the slots on the right (denah_kanan)
 * and left (denah_kiri) side.
 */
public class CheckerDenahDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "checkerdenah.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and recreates all three
     * tables, so stored map data does not survive a version change.
     */
    private static final int DATABASE_VERSION = 1;

    /*===================TABLE================*/
    private static final String TABLE_JML_KONTAINER = "jml_kontainer";
    private static final String TABLE_DENAH_KANAN = "denah_kanan";
    private static final String TABLE_DENAH_KIRI = "denah_kiri";

    private static final String CREATE_TABLE_JML_KONTAINER = "CREATE TABLE IF NOT EXISTS " + TABLE_JML_KONTAINER
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, jumlah INTEGER)";
    /**
     * %s is replaced by the table name through String.format, so the same column set serves both
     * sides.
     */
    private static final String CREATE_TABLE_DENAH = "CREATE TABLE IF NOT EXISTS %s"
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, idLR INTEGER, noKontainer VARCHAR, counter INTEGER, status VARCHAR, tanggal VARCHAR)";

    public CheckerDenahDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_JML_KONTAINER);
        db.execSQL(String.format(CREATE_TABLE_DENAH, TABLE_DENAH_KANAN));
        db.execSQL(String.format(CREATE_TABLE_DENAH, TABLE_DENAH_KIRI));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Passes the short keys that the two-argument onUpgrade expects, not the table names, for
        // the two side tables.
        onUpgrade(db, "jml_kontainer");
        onUpgrade(db, "kanan");
        onUpgrade(db, "kiri");
    }

    /**
     * Drops one table ("jml_kontainer", "kanan" or "kiri") and creates it again empty.
     */
    public void onUpgrade(SQLiteDatabase db, String table) {
        // Logs at error level on every table rebuilt, including normal upgrades.
        Log.e("upgrading", table);
        // The side tables are chosen by "kanan" and "kiri", not by their full names "denah_kanan"
        // or "denah_kiri"; any other key matches no branch and does nothing.
        if (table.equals("jml_kontainer")) {
            // Drop first, then recreate with the same statement onCreate uses, so the table comes
            // back empty with the same columns.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_JML_KONTAINER);
            db.execSQL(CREATE_TABLE_JML_KONTAINER);
        } else if (table.equals("kanan")) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DENAH_KANAN);
            db.execSQL(String.format(CREATE_TABLE_DENAH, TABLE_DENAH_KANAN));
        } else if (table.equals("kiri")) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DENAH_KIRI);
            db.execSQL(String.format(CREATE_TABLE_DENAH, TABLE_DENAH_KIRI));
        }
    }

    public List<HashMap<String, String>> ArrKanan() {
        return denah(TABLE_DENAH_KANAN);
    }

    public List<HashMap<String, String>> ArrKiri() {
        return denah(TABLE_DENAH_KIRI);
    }

    // the slots of one side, in long-room order
    private List<HashMap<String, String>> denah(String table) {
        List<HashMap<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is joined into the SQL, not bound, and this private method is only ever
        // called with the two side-table constants. ORDER BY idLR returns slots in idLR order,
        // whatever order they were inserted in.
        Cursor cursor = db.rawQuery("SELECT idLR, noKontainer, counter, status FROM " + table + " ORDER BY idLR", null);
        while (cursor.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            // Every column is read with getString, so the integers idLR and counter come back as
            // decimal text, e.g. 3 as "3"; a NULL column gives a null map value.
            map.put("idLR", cursor.getString(0));
            map.put("noKontainer", cursor.getString(1));
            map.put("counter", cursor.getString(2));
            map.put("status", cursor.getString(3));
            list.add(map);
        }
        // Only the cursor is closed; the database stays open for the helper to reuse.
        cursor.close();
        return list;
    }

    /**
     * The table name is used as given, with no check against the three tables; queryNumEntries
     * returns the row count as a long.
     */
    public Long countRow(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, table);
    }

    /**
     * The container count the map was last laid out for, 0 before the first layout.
     */
    public int getJumlahKontainer() {
        int jumlah = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        // Only the row with the highest _id is read, so older rows stay in the table but are
        // ignored.
        Cursor cursor = db.rawQuery("SELECT jumlah FROM " + TABLE_JML_KONTAINER + " ORDER BY _id DESC LIMIT 1", null);
        // On an empty table moveToFirst is false, so jumlah stays 0.
        if (cursor.moveToFirst()) {
            jumlah = cursor.getInt(0);
        }
        cursor.close();
        return jumlah;
    }

    /**
     * Number of slots on both sides of the map.
     */
    public int countRow() {
        // Adds both side counts as longs, then casts to int; e.g. 12 slots on the right and 10 on
        // the left give 22. Rows of jml_kontainer are not counted.
        return (int) (countRow(TABLE_DENAH_KANAN) + countRow(TABLE_DENAH_KIRI));
    }
}
