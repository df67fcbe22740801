package app.database;

import android.app.Application;
import android.content.Context;

import c.u.q;

import com.velrovo.periodtracker.model.database.MyDatabase;

import java.util.ArrayList;

public class DatabaseInitializer {
    public DatabaseInitializer(Application application) {
        // Locking on the class object means concurrent constructors build at most one shared
        // database.
        Class databaseClass = MyDatabase.class;
        MyDatabase database;
        // Build the shared database instance once
        synchronized (databaseClass) {
            // Checked inside the lock so a second caller reuses the instance the first one built.
            if (MyDatabase.instance == null) {
                Context applicationContext = application.getApplicationContext();
                q.a builder = new q.a<>(applicationContext, databaseClass, "my_database");
                q.b_2 callback = MyDatabase.roomCallback;
                // The callback list is created on first use so adding to it never meets null.
                if (builder.d_3 == null) {
                    builder.d_3 = new ArrayList<>();
                }
                builder.d_3.add(callback);
                builder.i = false;
                builder.j = true;
                MyDatabase.instance = (MyDatabase) builder.a();
            }
            database = MyDatabase.instance;
        }
        database.cycleDao();
    }
}
