/*
 * Process-wide holder of a Room AppDatabase on the file named by DB_NAME. The nested holder class
 * builds it on the first getInstance call, and class initialization makes that build happen once.
 */
package com.db;

import androidx.room.Room;

import com.app.Application;

public class DatabaseManager {

    /**
     * AppDatabase.getInstance also opens this file name.
     */
    public static String DB_NAME = "cat_db";

    private AppDatabase database;

    private DatabaseManager() {
        database = Room.databaseBuilder(Application.getContext(), AppDatabase.class, DB_NAME)
                .build();
    }

    private static class SingletonHolder {
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
