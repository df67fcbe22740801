/*
 * Runnable that inserts one sample user row through the shared database's UserDao inside a
 * transaction; MyDatabase.instance must already be built when run is called.
 */
package app.database;


import app.database.dao.UserDao;
import app.model.phone.PhoneCredentials;

import com.velrovo.periodtracker.model.database.MyDatabase;

public class SeedUserTask implements Runnable {

    public SeedUserTask(MyDatabase.PopulateCallback callback) {
    }

    @Override
    public void run() {
        UserDao instance=MyDatabase.instance.cycleDao();
        PhoneCredentials user = new PhoneCredentials(0, "jane", "jane.doe@mail.example", 0);
        // Insert the sample user inside a transaction
        instance.database.assertNotSuspendingTransaction();
        // endTransaction commits only after setTransactionSuccessful has run, so an exception from
        // insert rolls the row back.
        instance.database.beginTransaction();
        try {
            instance.userInsertionAdapter.insert(user);
            instance.database.setTransactionSuccessful();
        } finally {
            instance.database.endTransaction();
        }
    }
}
