package app.database;

import android.database.Cursor;

import c.u.t;
import c.u.u;
import c.u.y.e_2;

import com.velrovo.periodtracker.model.database.MyDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates the `user` table on first open and checks later opens against the schema this callback
 * expects.
 */
public class DatabaseSchemaCallback extends t.a {
    public final MyDatabase_Impl database;

    public DatabaseSchemaCallback(MyDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(c.w.a.b_2 db) {
        ((c.w.a.e.b_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `score` INTEGER NOT NULL)");
        c.w.a.e.b_2 db2 = (c.w.a.e.b_2) db;
        db2.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db2.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cddea3f3fe8579e91586639cfa4fde7a')");
    }


    @Override
    public u b(c.w.a.b_2 db) {
        // Expected layout: id is the only primary-key column (position 1) and is not null, score
        // is not null, and name and email may be null.
        HashMap hashMap = new HashMap(4);
        hashMap.put("id", new c.u.y.a("id", "INTEGER", true, 1, null, 1));
        hashMap.put("name", new c.u.y.a("name", "TEXT", false, 0, null, 1));
        hashMap.put("email", new c.u.y.a("email", "TEXT", false, 0, null, 1));
        hashMap.put("score", new c.u.y.a("score", "INTEGER", true, 0, null, 1));
        e_2 e = new e_2("user", hashMap, new HashSet(0), new HashSet(0));
        c.w.a.e.b_2 b2 = (c.w.a.e.b_2) db;

        // Columns of the existing table
        HashMap<String, c.u.y.a> existingColumns = new HashMap<>();
        Cursor columnCursor = b2.h(new c.w.a.a("PRAGMA table_info(`user`)"));
        try {
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                while (columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    // Keyed by column name, in the same argument order as the expected entries, so
                    // both maps compare entry by entry.
                    existingColumns.put(name, new c.u.y.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys of the existing table
        HashSet<c.u.y.b_2> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = b2.h(new c.w.a.a("PRAGMA foreign_key_list(`user`)"));
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            List<c.u.y.c_2> sequences = e_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // A multi-column foreign key spans several rows sharing one id; only its seq 0 row
                // adds an entry, so each key appears once.
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                for (c.u.y.c_2 sequence : sequences) {
                    if (sequence.b == id) {
                        fromColumns.add(sequence.d);
                        toColumns.add(sequence.e);
                    }
                }
                existingForeignKeys.add(new c.u.y.b_2(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                        foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices of the existing table; null when they cannot be read
        HashSet<c.u.y.d_2> existingIndices = new HashSet<>();
        Cursor indexCursor = b2.h(new c.w.a.a("PRAGMA index_list(`user`)"));
        try {
            int indexNameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            // Without the name, origin or unique column, the indices cannot be read, so the found
            // set is left null.
            if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                existingIndices = null;
            } else {
                while (indexCursor.moveToNext()) {
                    // Only indices whose origin is "c", those made by CREATE INDEX, are compared;
                    // those SQLite adds for primary key or UNIQUE constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    c.u.y.d_2 index = e_2.b(b2, indexCursor.getString(indexNameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // One index that cannot be read makes the whole found set null and stops the
                    // scan.
                    if (index == null) {
                        existingIndices = null;
                        break;
                    }
                    existingIndices.add(index);
                }
            }
        } finally {
            indexCursor.close();
        }

        e_2 existingInfo = new e_2("user", existingColumns, existingForeignKeys, existingIndices);
        // On mismatch, the message lists both the expected and the found layout.
        if (!e.equals(existingInfo)) {
            return new u(false, "user(com.velrovo.periodtracker.model.database.entity.User).\n Expected:\n" + e + "\n Found:\n" + existingInfo);
        }
        return new u(true, null);
    }
}
