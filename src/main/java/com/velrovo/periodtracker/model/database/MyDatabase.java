package com.velrovo.periodtracker.model.database;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.SeedUserTask;
import app.database.dao.UserDao;

/**
 * Room database with a single DAO accessor. The concrete subclass implements cycleDao.
 */
public abstract class MyDatabase extends RoomDatabase {
    public abstract UserDao cycleDao();
    public static MyDatabase instance;
    public static RoomDatabase.Callback creationCallback = new PopulateCallback();

    /**
     * Seeds the sample user once the database has been created, off the thread that opens it.
     */
    public static class PopulateCallback extends RoomDatabase.Callback {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            new Thread(new SeedUserTask(this)).start();
        }
    }
}
