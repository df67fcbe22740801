/*
 * Concrete Room database for the single `user` table. It lazily creates one shared UserDao, builds
 * the SQLite open helper through a RoomOpenHelper wired to DatabaseSchemaCallback, tracks
 * invalidation for `user` alone and empties that table in clearAllTables.
 */
package com.velrovo.periodtracker.model.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DatabaseSchemaCallback;
import app.database.dao.UserDao;

import java.util.HashMap;

public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Declared volatile so a thread that sees a non-null value also sees a fully built UserDao;
     * cycleDao's fast path reads it without locking.
     */
    public volatile UserDao _cycleDao;

    @Override
    public UserDao cycleDao() {
        if (_cycleDao != null) {
            return _cycleDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the unlocked check and entering synchronized; without this check two
                // instances could be made.
                if(_cycleDao == null) {
                    _cycleDao = new UserDao(this);
                }
                return _cycleDao;
            }
        }
    }

    /**
     * The open helper that creates and checks the `user` table through DatabaseSchemaCallback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new DatabaseSchemaCallback(this, 1),
                "cddea3f3fe8579e91586639cfa4fde7a", "");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context).name(configuration.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and `user` is the only table
        // observed.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "user");
    }

    @Override
    public void clearAllTables() {
        // Runs on the calling thread through getWritableDatabase, which opens the database first
        // if it is not yet open.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `user`");
    }
}
