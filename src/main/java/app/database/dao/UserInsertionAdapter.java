/*
 * Reusable insert-or-replace statement for `user`. bind copies a PhoneCredentials object's four
 * fields onto the query's placeholders. insert acquires the shared statement, binds and executes
 * it, then hands it back.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.phone.PhoneCredentials;

public class UserInsertionAdapter extends SharedSQLiteStatement {
    public UserInsertionAdapter(UserDao dao, RoomDatabase database) {
        super(database);

    }

    public void bind(SupportSQLiteStatement statement, Object object) {
        PhoneCredentials user = (PhoneCredentials) object;
        long _tmp;
        _tmp = user.timeStamp;
        // timeStamp fills id, and nullif turns 0 into NULL so SQLite assigns a new AUTOINCREMENT
        // id. Example: timeStamp 0 adds a new row, while timeStamp 7 replaces row 7 if it exists.
        statement.bindLong(1, _tmp);
        // name and email are nullable columns, so a null challenge or codeDigest is bound as SQL
        // NULL.
        if (user.challenge == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, user.challenge);
        }
        if (user.codeDigest == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, user.codeDigest);
        }
        _tmp = user.nonce;
        statement.bindLong(4, _tmp);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`score`) VALUES (nullif(?, 0),?,?,?)";
    }

    public final void insert(Object object) {
        // The cached statement is reused unless another insert is holding it
        SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, object);
            statement.executeInsert();
        } finally {
            // Releasing in finally unlocks the cached statement even when executeInsert throws, so
            // later inserts can reuse it.
            release(statement);
        }
    }
}
