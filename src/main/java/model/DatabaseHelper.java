/*
 * SQLiteOpenHelper for kdtechnotech.db at version 1. TABLES drives both the schema and the import:
 * onCreate makes one table per entry, then inserts each asset line into the table named by its
 * first field. The readers query ordered by id, so rows come back in file order, and each read
 * opens and closes its own handle.
 */
package model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The app's database. On first open it creates the tables and fills them from the asset
 * content.tsv, whose lines are a table name and that table's values, separated by tabs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each entry is a table name followed by its columns, all created as TEXT after an
     * autoincrement id.
     */
    public static final String[][] TABLES = {
            {"mcq_test", "que", "optionA", "optionB", "optionC", "optionD", "answer"},
            {"aviskar", "title", "description"},
            {"importance", "question", "answer"},
            {"notes", "title", "description"}};

    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, "kdtechnotech.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String[] table : TABLES) {
            // For the aviskar entry this builds CREATE TABLE aviskar (id INTEGER PRIMARY KEY
            // AUTOINCREMENT, title TEXT, description TEXT).
            StringBuilder sql = new StringBuilder("CREATE TABLE " + table[0] + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 1; i < table.length; i++) {
                sql.append(", ").append(table[i]).append(" TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("content.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line needs at least one field per column after the name. split drops trailing
                // empty fields, so a row ending in an empty value comes up one short and values[i]
                // throws.
                String[] values = line.split("\t");
                for (String[] table : TABLES) {
                    // Lines whose first field names no table are skipped, and fields beyond the
                    // table's columns are ignored.
                    if (table[0].equals(values[0])) {
                        ContentValues row = new ContentValues();
                        for (int i = 1; i < table.length; i++) {
                            row.put(table[i], values[i]);
                        }
                        db.insert(table[0], null, row);
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, failing the database open that triggered
            // onCreate.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The rows of a title and description table (aviskar or notes), in order.
     */
    public ArrayList<AviskarItem> getItems(String table) {
        ArrayList<AviskarItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(table, new String[]{"title", "description"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            items.add(new AviskarItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        // The list is fully built before the cursor and handle are closed, so callers never touch
        // either.
        db.close();
        return items;
    }

    public ArrayList<ImportanceItem> getImportanceItems() {
        ArrayList<ImportanceItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("importance", new String[]{"question", "answer"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            items.add(new ImportanceItem(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db.close();
        return items;
    }
}
