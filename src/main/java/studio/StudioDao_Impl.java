/*
 * Implements the studio DAO on Room. Three statement adapters turn a StudioVideo into an INSERT,
 * DELETE or UPDATE on studio_video. Each write runs inside one transaction through
 * CoroutinesRoom.execute as a suspending call. getStudios maps the whole table to StudioVideo
 * objects as a Flow that queries again whenever studio_video changes.
 */
package studio;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The Room implementation of StudioDao over the studio_video table, as AppDatabase_Impl opens it.
 */
public final class StudioDao_Impl implements StudioDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<StudioVideo> insertAdapter;
    private final EntityDeletionOrUpdateAdapter<StudioVideo> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<StudioVideo> updateAdapter;

    public StudioDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<StudioVideo>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL rather than 0. OR IGNORE skips a row that
                // breaks a constraint, such as a duplicate key, without an error.
                return "INSERT OR IGNORE INTO `studio_video` (`id`,`name`,`path`,`duration_ms`,`created_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StudioVideo video) {
                // Positions 1 to 5 follow the column order of the INSERT text.
                bindAll(statement, video);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StudioVideo>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `studio_video` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StudioVideo video) {
                // Only the id is bound, so a video whose id matches no row deletes nothing.
                statement.bindLong(1, video.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StudioVideo>(database) {
            @Override
            protected String createQuery() {
                // The id is bound twice: position 1 sets it and position 6 picks the row, so the
                // row keeps its id. OR ABORT undoes just this statement on a constraint conflict.
                return "UPDATE OR ABORT `studio_video` SET `id` = ?,`name` = ?,`path` = ?,`duration_ms` = ?,`created_time` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, StudioVideo video) {
                bindAll(statement, video);
                statement.bindLong(6, video.getId());
            }
        };
    }

    /**
     * Insert and update share this method, so both bind the five columns in the same order.
     */
    private static void bindAll(SupportSQLiteStatement statement, StudioVideo video) {
        statement.bindLong(1, video.getId());
        statement.bindString(2, video.getName());
        statement.bindString(3, video.getPath());
        statement.bindLong(4, video.getDurationMs());
        statement.bindLong(5, video.getCreatedTime());
    }

    /** Runs one write in a transaction on Room's executor. */
    private Object write(Runnable change, Continuation<? super Unit> continuation) {
        // The true flag tells Room that the block runs as a transaction. The returned value is the
        // suspend-style result for the caller's continuation.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                change.run();
                // The change is rolled back unless this is reached before endTransaction, so an
                // exception from change.run() leaves the table as it was.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object insert(StudioVideo video, Continuation<? super Unit> continuation) {
        return write(() -> insertAdapter.insert(video), continuation);
    }

    @Override
    public Object delete(StudioVideo video, Continuation<? super Unit> continuation) {
        return write(() -> deleteAdapter.handle(video), continuation);
    }

    @Override
    public Object update(StudioVideo video, Continuation<? super Unit> continuation) {
        return write(() -> updateAdapter.handle(video), continuation);
    }

    @Override
    public Flow<List<StudioVideo>> getStudios() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM studio_video", 0);
        // false means that reads run without a transaction. The flow runs the block again each
        // time the studio_video table is invalidated.
        return CoroutinesRoom.createFlow(database, false, new String[]{"studio_video"}, () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Column indexes are looked up by name on each run, so the mapping does not depend
                // on the column order of SELECT *. A missing column throws.
                int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int path = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration_ms");
                int created = CursorUtil.getColumnIndexOrThrow(cursor, "created_time");
                // An empty table gives an empty list. Rows come in SQLite's order, because the
                // query has no ORDER BY.
                List<StudioVideo> videos = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    videos.add(new StudioVideo(cursor.getInt(id), cursor.getString(name), cursor.getString(path),
                            cursor.getLong(duration), cursor.getLong(created)));
                }
                return videos;
            } finally {
                // The cursor is closed even when a column lookup throws.
                cursor.close();
            }
        });
    }
}
