/*
 * Room's implementation of AppDatabase for one table of studio videos at schema version 1.
 * createOpenHelper hands RoomOpenHelper a delegate that creates, drops, validates and opens the
 * schema. On open, the delegate stores the live database and starts invalidation tracking. The
 * configured factory then builds the helper. studioDao lazily creates one shared StudioDao_Impl
 * bound to this database, and clearAllTables empties the table in a transaction and then reclaims
 * disk space.
 */
package com.alroren.storymaker.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import studio.StudioDao;
import studio.StudioDao_Impl;

/**
 * Room database holding a single table, studio_video.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Written under the lock in studioDao and read outside it; volatile lets the unlocked first
     * read see the instance once it is published.
     */
    public volatile StudioDao_Impl dao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Shadow-table map, left empty because no table here has a shadow table.
        HashMap<String, String> hashMap = new HashMap<>(0);
        // View map, left empty because no database view depends on the tracked table.
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // studio_video is the only table whose changes are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "studio_video");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is the schema version. The two strings after the delegate are the
        // identity hash, which createAllTables also stores, and a legacy hash; RoomOpenHelper
        // checks the stored value against them when the database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportDatabase) {
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportDatabase;
                // IF NOT EXISTS makes this harmless on a database that already has the table;
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `studio_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `duration_ms` INTEGER NOT NULL, `created_time` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; INSERT OR REPLACE overwrites any earlier hash,
                // so the next open sees this schema's identity.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4b4411b56714279eb8c734c9f7eb28b')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                // Only the data table is dropped; room_master_table stays in place.
                supportDatabase.execSQL("DROP TABLE IF EXISTS `studio_video`");
                List list = AppDatabase_Impl.this.mCallbacks;
                int i = 0;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // Each registered callback is only checked for null here; no callback
                        // method is called on drop.
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                        i++;
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase supportDatabase) {
                List list = AppDatabase_Impl.this.mCallbacks;
                int i = 0;
                if (list != null) {
                    int size = list.size();
                    while (i < size) {
                        // Same null check as in dropAllTables; no callback receives onCreate.
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                        i++;
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase supportDatabase) {
                // Stored first, so the invalidation tracker and the callbacks below work against
                // this open database.
                AppDatabase_Impl.this.mDatabase = supportDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportDatabase);
                List list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportDatabase);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase supportDatabase) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase supportDatabase) {
                // Removes any FTS content-sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                // Expected columns, each with its SQL type, NOT NULL, and primary-key position: 1
                // for id, 0 for the others.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String) null, 1));
                hashMap.put("duration_ms", new TableInfo.Column("duration_ms", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, (String) null, 1));
                // No foreign keys and no indices are expected.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("studio_video", hashMap, hashSet, hashSet2);
                // Reads the table as it exists on disk; equals then compares it with the expected
                // description.
                TableInfo a = TableInfo.read(supportDatabase, "studio_video");
                if (tableInfo.equals(a)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                // The failure message prints both the expected and the found schema so a mismatch
                // can be traced.
                return new RoomOpenHelper.ValidationResult(false, "studio_video(studio.StudioVideo).\n Expected:\n" + tableInfo + "\n Found:\n" + a);
            }
        }, "d4b4411b56714279eb8c734c9f7eb28b", "c22d253e2f48a5016a23793485a817b3");
        // The helper gets the context and file name from the configuration, and roomOpenHelper as
        // its callback, so the opened database drives every step above.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(StudioDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final StudioDao studioDao() {
        StudioDao_Impl studioDao_Impl;
        // Double-checked locking: the fast path returns an existing instance without locking, and
        // the second null check inside synchronized stops two threads from each creating one.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            if (this.dao == null) {
                this.dao = new StudioDao_Impl(this);
            }
            studioDao_Impl = this.dao;
        }
        return studioDao_Impl;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No automatic migrations are defined, and the spec map is not read.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final void clearAllTables() {
        // Fails when called on the main thread, since the delete and the vacuum below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in the finally block closes the transaction even if the delete
            // throws, and then rolls the delete back.
            super.beginTransaction();
            database.execSQL("DELETE FROM `studio_video`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves WAL contents into the main file before VACUUM; the cursor is
            // closed at once because only the side effect is needed.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer
            // transaction of a caller is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
