/*
 * Room DAO for the studio_video table. Insert skips rows whose key already exists, while delete
 * and update match rows by primary key. The Flow emits the whole table again after each change.
 */
package studio

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface StudioDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(video: StudioVideo)

    @Delete
    suspend fun delete(video: StudioVideo)

    @Update
    suspend fun update(video: StudioVideo)

    @get:Query("SELECT * FROM studio_video")
    val studios: Flow<List<StudioVideo>>

}
