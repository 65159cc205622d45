/*
 * Room database at schema version 1 with SearchHistory as its only table, reached through the DAO
 * getter. getInstance lazily builds one shared instance on the file named by
 * DatabaseManager.DB_NAME.
 */
package com.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.app.Application;
import com.db.bean.SearchHistory;
import com.db.dao.SearchHistoryDao;

@Database(entities = {SearchHistory.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;
    private static final Object lock = new Object();

    // 获取单例实例
    public static AppDatabase getInstance() {
        // Every call takes the lock, so only the first caller builds the database and all later
        // callers get that same object.
        synchronized (lock) {
            if (instance == null) {
                instance = Room.databaseBuilder(Application.getContext(), AppDatabase.class, DatabaseManager.DB_NAME)
                        .build();
            }
            return instance;
        }
    }

    // 提供 DAO 接口
    public abstract SearchHistoryDao getSearchHistoryDao();
}
