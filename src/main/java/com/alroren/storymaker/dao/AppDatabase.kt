/*
 * Room database with the single StudioVideo table, opened at most once per process through
 * getInstance.
 */
package com.alroren.storymaker.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import studio.StudioDao
import studio.StudioVideo

@Database(entities = [StudioVideo::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun studioDao(): StudioDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase = INSTANCE ?: synchronized(this) {
            // The application context keeps the singleton from holding an activity, and the second
            // null check stops two threads that both passed the first from each building a
            // database.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "studio_database")
                .build().also { INSTANCE = it }
        }
    }
}
