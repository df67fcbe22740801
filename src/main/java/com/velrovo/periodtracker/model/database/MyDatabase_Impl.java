package com.velrovo.periodtracker.model.database;

import app.database.dao.UserDao;

/**
 * Creates the DAO lazily, at most once per database instance.
 */
public final class MyDatabase_Impl extends MyDatabase {
    /**
     * Volatile is required for the unsynchronized first check. Without it, another thread could
     * see a reference to a DAO that is not fully constructed.
     */
    public volatile UserDao _cycleDao;

    @Override
    public UserDao cycleDao() {
        if (_cycleDao != null) {
            return _cycleDao;
        } else {
            synchronized(this) {
                if(_cycleDao == null) {
                    _cycleDao = new UserDao(this);
                }
                return _cycleDao;
            }
        }
    }
}
