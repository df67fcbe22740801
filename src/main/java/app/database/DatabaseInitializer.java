/*
 * Builds the app-wide MyDatabase once under a lock on its class and stores it in
 * MyDatabase.instance. It then forces a writable connection at once, so Room's create, validate
 * and callback steps happen during construction rather than at the first query.
 */
package app.database;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.velrovo.periodtracker.model.database.MyDatabase;

import java.util.ArrayList;

public class DatabaseInitializer {
    public DatabaseInitializer(Application application) {
        Class databaseClass = MyDatabase.class;
        MyDatabase database;
        // Build the shared database instance once
        synchronized (databaseClass) {
            // Checking inside the lock means a second initializer waits, then finds the instance
            // already set, so only one Room database is ever built.
            if (MyDatabase.instance == null) {
                Context applicationContext = application.getApplicationContext();
                // With destructive fallback, a version change that has no migration drops and
                // recreates the tables through DatabaseSchemaCallback, and stored rows are lost.
                MyDatabase.instance = Room.databaseBuilder(applicationContext, MyDatabase.class, "my_database")
                        .addCallback(MyDatabase.creationCallback)
                        .fallbackToDestructiveMigration()
                        .build();
            }
            database = MyDatabase.instance;
        }
        database.cycleDao();
        // Opening it makes, checks and seeds the database on the app's first start.
        database.getOpenHelper().getWritableDatabase();
    }
}
