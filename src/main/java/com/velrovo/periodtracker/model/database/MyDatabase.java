package com.velrovo.periodtracker.model.database;

import androidx.room.RoomDatabase;

import app.database.dao.UserDao;

/**
 * Room database with a single DAO accessor. The concrete subclass implements cycleDao.
 */
public abstract class MyDatabase extends RoomDatabase {
    public abstract UserDao cycleDao();
    public static MyDatabase instance;
    public static RoomDatabase.Callback creationCallback = new RoomDatabase.Callback() {
    };
}
