/*
 * Holds the Room database and the single insertion statement for `user`; callers use both public
 * fields directly to run inserts inside their own transactions.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UserDao {

    public final RoomDatabase database;
    public final UserInsertionAdapter userInsertionAdapter;

    public UserDao(RoomDatabase database) {
        this.database = database;
        this.userInsertionAdapter = new UserInsertionAdapter(this, database);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }


}
