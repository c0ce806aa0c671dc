package com.alroren.storymaker.dao;

import androidx.activity.s_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import room.DatabaseConfiguration;
import room.InvalidationTracker;
import room.RoomOpenHelper;
import roommigration.Migration;
import roomutil.TableInfo;
import sqlite.SupportDatabase;
import sqlite.SupportOpenHelper;
import sqliteframework.FrameworkSQLiteDatabase;
import studio.StudioDao;
import studio.StudioDao_Impl;

/**
 * Room database holding a single table, studio_table.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile so the unlocked read in studioDao sees a fully built instance.
     */
    public volatile StudioDao_Impl dao;

    @Override
    public final InvalidationTracker e() {
        HashMap<String, String> hashMap = new HashMap<>(0);
        HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        // studio_table is the only table whose changes are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "studio_table");
    }

    @Override
    public final SupportOpenHelper f(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 must match the schema below; there are no migrations.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void a(SupportDatabase supportDatabase) {
                FrameworkSQLiteDatabase frameworkSQLiteDatabase = (FrameworkSQLiteDatabase) supportDatabase;
                // Schema must match the columns checked in g() or validation fails on open.
                frameworkSQLiteDatabase.k("CREATE TABLE IF NOT EXISTS `studio_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `path` TEXT NOT NULL, `duration` INTEGER NOT NULL, `created_time` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash that Room compares on later opens to detect schema
                // changes.
                frameworkSQLiteDatabase.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd4b4411b56714279eb8c734c9f7eb28b')");
            }

            @Override
            public final void b(SupportDatabase supportDatabase) {
                ((FrameworkSQLiteDatabase) supportDatabase).k("DROP TABLE IF EXISTS `studio_table`");
                List list = AppDatabase_Impl.this.g;
                int i2 = 0;
                if (list != null) {
                    int size = list.size();
                    while (i2 < size) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i2));
                        i2++;
                    }
                }
            }

            @Override
            public final void c(SupportDatabase supportDatabase) {
                List list = AppDatabase_Impl.this.g;
                int i2 = 0;
                if (list != null) {
                    int size = list.size();
                    while (i2 < size) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i2));
                        i2++;
                    }
                }
            }

            @Override
            public final void d(SupportDatabase supportDatabase) {
                AppDatabase_Impl.this.a = supportDatabase;
                AppDatabase_Impl.this.o(supportDatabase);
                List list = AppDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        AppDatabase_Impl.this.g.get(i2).a(supportDatabase);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(SupportDatabase supportDatabase) {
                s_2.q(supportDatabase);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(SupportDatabase supportDatabase) {
                HashMap hashMap = new HashMap(5);
                // Only id is marked as primary key (position 1); every column is NOT NULL.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, (String) null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, (String) null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("studio_table", hashMap, hashSet, hashSet2);
                TableInfo a = TableInfo.a(supportDatabase, "studio_table");
                // Any difference from the live table fails validation and reports expected versus
                // found.
                if (tableInfo.equals(a)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                return new RoomOpenHelper.ValidationResult(false, "studio_table(com.alroren.storymaker.dao.StudioVideo).\n Expected:\n" + tableInfo + "\n Found:\n" + a);
            }
        }, "d4b4411b56714279eb8c734c9f7eb28b", "c22d253e2f48a5016a23793485a817b3");
        SupportOpenHelper.OpenHelperConfiguration.OpenHelperConfigurationBuilder a = SupportOpenHelper.OpenHelperConfiguration.a(databaseConfiguration.a);
        a.b = databaseConfiguration.b;
        a.c = roomOpenHelper;
        return databaseConfiguration.c.d(a.a());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> k() {
        HashMap hashMap = new HashMap();
        hashMap.put(StudioDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final StudioDao studioDao() {
        // Double-checked locking: the fast path skips the lock once dao is set.
        StudioDao_Impl studioDao_Impl;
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
    public final List<Migration> g(Map<Class<Object>, Object> map) {
        // The list is empty, so a version change cannot migrate existing data.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<Object>> j() {
        return new HashSet();
    }
}
