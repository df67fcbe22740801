package app.database.dao;

import c.u.q;
import c.u.w;
import c.w.a.e.h_2;

import app.model.phone.PhoneCredentials;

public class UserInsertionAdapter extends w {
    public UserInsertionAdapter(UserDao dao, q database) {
        super(database);

    }

    /**
     * Positions 1 to 4 follow the column order id, name, email, score in the insert below, and
     * null strings are bound as SQL NULL.
     */
    public void bind(h_2 statement, Object object) {
        PhoneCredentials user = (PhoneCredentials) object;
        long _tmp;
        _tmp = user.timeStamp;
        // nullif turns an id of 0 into NULL, so AUTOINCREMENT assigns the id, e.g. 0 stores as the
        // next free id.
        statement.b.bindLong(1, _tmp);
        if (user.challenge == null) {
            statement.b.bindNull(2);
        } else {
            statement.b.bindString(2, user.challenge);
        }
        if (user.codeDigest == null) {
            statement.b.bindNull(3);
        } else {
            statement.b.bindString(3, user.codeDigest);
        }
        _tmp = user.nonce;
        statement.b.bindLong(4, _tmp);
    }

    public final void insert(Object object) {
        b.a();
        h_2 statement;
        // Reuse the cached statement unless another insert is holding it
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = b.c("INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`score`) VALUES (nullif(?, 0),?,?,?)");
            }
            statement = c;
        } else {
            statement = b.c("INSERT OR REPLACE INTO `user` (`id`,`name`,`email`,`score`) VALUES (nullif(?, 0),?,?,?)");
        }
        try {
            bind(statement, object);
            statement.c.executeInsert();
        } finally {
            // Only the caller that took the cached statement clears the flag; a fresh statement
            // leaves it alone.
            if (statement == c) {
                a.set(false);
            }
        }
    }
}
