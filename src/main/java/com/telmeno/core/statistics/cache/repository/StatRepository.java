package com.telmeno.core.statistics.cache.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.telmeno.core.adcore.core.AdConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The statistics event store: a Room database (written by hand, no annotation processor) with table "stat". */
public final class StatRepository {
    private static final String TABLE = "stat";
    private static final long EXPIRE_MS = 7L * 24 * 60 * 60 * 1000;
    private static final int MAX_ROWS = 5000;
    private static final int UPLOAD_BATCH = 100;
    private static volatile StatDatabase database;
    private static final StatDao DAO = new StatDao();

    public static synchronized RoomDatabase getDatabase() {
        if (database == null) {
            Executor executor = Executors.newSingleThreadExecutor();
            StatDatabase db = new StatDatabase();
            db.init(new DatabaseConfiguration(AdConfigHolder.getContext(), "stat_cache.db", new FrameworkSQLiteOpenHelperFactory(),
                    new RoomDatabase.MigrationContainer(), null, true, RoomDatabase.JournalMode.TRUNCATE,
                    executor, executor, false, false, true, null));
            database = db;
        }
        return database;
    }

    public static StatDao getDao() {
        return DAO;
    }

    static final class StatDatabase extends RoomDatabase {
        @Override
        protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
            RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
                @Override
                protected void createAllTables(SupportSQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS stat (session_id TEXT NOT NULL PRIMARY KEY, event_name TEXT, "
                            + "content TEXT, stat_cache_time INTEGER NOT NULL, upload_enable INTEGER NOT NULL, "
                            + "upload_success INTEGER NOT NULL)");
                }

                @Override
                protected void dropAllTables(SupportSQLiteDatabase db) {
                    db.execSQL("DROP TABLE IF EXISTS stat");
                }

                @Override
                protected void onCreate(SupportSQLiteDatabase db) {
                }

                @Override
                protected void onOpen(SupportSQLiteDatabase db) {
                    mDatabase = db;
                    internalInitInvalidationTracker(db);
                }

                @Override
                protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "stat-v1", "stat-v1");
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                    .name(config.name).callback(callback).build());
        }

        @Override
        protected InvalidationTracker createInvalidationTracker() {
            return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLE);
        }

        @Override
        public void clearAllTables() {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM stat");
        }
    }

    /** The queries of the store; values go in as parameters. */
    public static final class StatDao {
        private static SupportSQLiteDatabase db() {
            return getDatabase().getOpenHelper().getWritableDatabase();
        }

        public void insert(Stat stat) {
            if (stat == null) return;
            ContentValues v = new ContentValues();
            v.put("session_id", stat.sessionId);
            v.put("event_name", stat.eventName);
            v.put("content", stat.content);
            v.put("stat_cache_time", stat.statCacheTime);
            v.put("upload_enable", stat.uploadEnable ? 1 : 0);
            v.put("upload_success", stat.uploadSuccess ? 1 : 0);
            db().insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, v);
        }

        public void insertAll(List<Stat> stats) {
            SupportSQLiteDatabase db = db();
            db.beginTransaction();
            try {
                for (Stat s : stats) insert(s);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        /** Events older than the expiry or already handed to an upload. */
        public void deleteExpired() {
            db().delete(TABLE, "stat_cache_time < ? OR upload_enable = 1",
                    new Object[]{System.currentTimeMillis() - EXPIRE_MS});
        }

        /** Keeps the newest rows only. */
        public void trimStats() {
            db().delete(TABLE, "session_id NOT IN (SELECT session_id FROM stat ORDER BY stat_cache_time DESC LIMIT ?)",
                    new Object[]{MAX_ROWS});
        }

        /** Events not yet handed to an upload. */
        public int count() {
            try (Cursor c = db().query("SELECT COUNT(*) FROM stat WHERE upload_enable = ?", new Object[]{0})) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        }

        public List<Stat> queryPending() {
            List<Stat> out = new ArrayList<>();
            try (Cursor c = db().query("SELECT session_id, event_name, content, stat_cache_time, upload_enable, upload_success "
                    + "FROM stat WHERE upload_enable = ? ORDER BY stat_cache_time LIMIT ?", new Object[]{0, UPLOAD_BATCH})) {
                while (c.moveToNext()) {
                    Stat s = new Stat();
                    s.sessionId = c.getString(0);
                    s.eventName = c.getString(1);
                    s.content = c.getString(2);
                    s.statCacheTime = c.getLong(3);
                    s.uploadEnable = c.getInt(4) != 0;
                    s.uploadSuccess = c.getInt(5) != 0;
                    out.add(s);
                }
            }
            return out;
        }

        /** Marks the events as handed to an upload. */
        public void markBySessionIds(List<String> sessionIds) {
            ContentValues v = new ContentValues();
            v.put("upload_enable", 1);
            for (String id : sessionIds) {
                db().update(TABLE, SQLiteDatabase.CONFLICT_NONE, v, "session_id = ?", new Object[]{id});
            }
        }
    }
}
