package app.database;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.velrovo.periodtracker.model.database.MyDatabase;
import com.velrovo.periodtracker.model.database.MyDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class DatabaseSchemaCallback extends RoomOpenHelper.Delegate {
    public final MyDatabase_Impl database;

    public DatabaseSchemaCallback(MyDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // The types, NOT NULL flags and primary key here must match the columns expected in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `score` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room stores the schema identity hash in this row and compares it on each open with the
        // hash compiled into the database class.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cddea3f3fe8579e91586639cfa4fde7a')");
    }


    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected shape: id is a non-null INTEGER at primary key position 1, score is a non-null
        // INTEGER, and name and email are nullable TEXT, with no foreign keys or indices.
        HashMap hashMap = new HashMap(4);
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        hashMap.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo e = new TableInfo("user", hashMap, new HashSet(0), new HashSet(0));

        // Columns of the existing table
        HashMap<String, TableInfo.Column> existingColumns = new HashMap<>();
        Cursor columnCursor = db.query(new SimpleSQLiteQuery("PRAGMA table_info(`user`)"));
        try {
            // When the result has no columns, the map stays empty and cannot equal the expected
            // table.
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
                    // pk is 0 for columns outside the primary key and otherwise their 1-based
                    // place in it, the same scale the expected columns use.
                    int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                    String defaultValue = columnCursor.getString(defaultValueIndex);
                    existingColumns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, TableInfo.CREATED_FROM_DATABASE));
                }
            }
        } finally {
            columnCursor.close();
        }

        // Foreign keys of the existing table
        HashSet<TableInfo.ForeignKey> existingForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = db.query(new SimpleSQLiteQuery("PRAGMA foreign_key_list(`user`)"));
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // The helper walks the cursor by absolute position, as the loop below does, so reading
            // the mappings first does not disturb the loop.
            List<ForeignKeyWithSequence> sequences = readForeignKeyFieldMappings(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // A foreign key has one row per column; only its seq 0 row makes the key, and its
                // columns come from every mapping with the same id. Example: a two-column key with
                // id 0 has rows with seq 0 and seq 1, which give one ForeignKey holding both
                // column pairs in seq order.
                if (foreignKeyCursor.getInt(seqIndex) != 0) {
                    continue;
                }
                int id = foreignKeyCursor.getInt(idIndex);
                ArrayList<String> fromColumns = new ArrayList<>();
                ArrayList<String> toColumns = new ArrayList<>();
                for (ForeignKeyWithSequence sequence : sequences) {
                    if (sequence.id == id) {
                        fromColumns.add(sequence.from);
                        toColumns.add(sequence.to);
                    }
                }
                existingForeignKeys.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                        foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
            }
        } finally {
            foreignKeyCursor.close();
        }

        // Indices of the existing table; null when they cannot be read
        HashSet<TableInfo.Index> existingIndices = new HashSet<>();
        Cursor indexCursor = db.query(new SimpleSQLiteQuery("PRAGMA index_list(`user`)"));
        try {
            int indexNameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            // If index_list lacks an expected column, the indices are set to null rather than
            // compared as an empty set.
            if (indexNameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                existingIndices = null;
            } else {
                while (indexCursor.moveToNext()) {
                    // Only origin "c" indices, made by CREATE INDEX, are compared; indices SQLite
                    // builds for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    TableInfo.Index index = readIndex(db, indexCursor.getString(indexNameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    // One unreadable index makes the whole index set null instead of a partial
                    // set.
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

        TableInfo existingInfo = new TableInfo("user", existingColumns, existingForeignKeys, existingIndices);
        // The failure message holds both descriptions, so the differing column, key or index can
        // be read from what Room reports.
        if (!e.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "user(com.velrovo.periodtracker.model.database.entity.User).\n Expected:\n" + e + "\n Found:\n" + existingInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only `user` is dropped; room_master_table stays, and createAllTables replaces its row.
        db.execSQL("DROP TABLE IF EXISTS `user`");
    }

    /**
     * Hands the new database to the callback the database was built with.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        MyDatabase.creationCallback.onCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    /**
     * One row of PRAGMA foreign_key_list: the key's id, the column's place in it and the column
     * pair.
     */
    static final class ForeignKeyWithSequence {
        final int id;
        /**
         * Place of the column within its key; it is read only as the second sort key.
         */
        final int sequence;
        final String from;
        final String to;

        ForeignKeyWithSequence(int id, int sequence, String from, String to) {
            this.id = id;
            this.sequence = sequence;
            this.from = from;
            this.to = to;
        }
    }

    /**
     * The column pairs of every foreign key, ordered by key and by place in the key.
     */
    static List<ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<ForeignKeyWithSequence> result = new ArrayList<>();
        for (int position = 0; position < cursor.getCount(); position++) {
            cursor.moveToPosition(position);
            result.add(new ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        // Sorting by key id, then by seq, keeps each key's columns in order. Example: rows (id 1,
        // seq 0), (id 0, seq 1), (id 0, seq 0) become id 0 seq 0, id 0 seq 1, id 1 seq 0.
        result.sort((a, b) -> a.id != b.id ? a.id - b.id : a.sequence - b.sequence);
        return result;
    }

    /**
     * The index's key columns in order, or null when they cannot be read.
     */
    static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        Cursor cursor = db.query("SELECT seqno, cid, name FROM pragma_index_xinfo(?) ORDER BY seqno", new Object[]{name});
        try {
            ArrayList<String> columns = new ArrayList<>();
            while (cursor.moveToNext()) {
                // cid -1 marks the row id, which is no key column
                if (cursor.getInt(1) >= 0) {
                    columns.add(cursor.getString(2));
                }
            }
            // Example: an index on name yields rows (0, 1, name) and (1, -1, null), giving [name].
            // An index made only of expressions, whose cid is negative, yields no columns and so
            // null.
            return columns.isEmpty() ? null : new TableInfo.Index(name, unique, columns);
        } finally {
            cursor.close();
        }
    }
}
