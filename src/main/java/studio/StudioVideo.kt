/*
 * Room entity for one saved video row in studio_video. An id of 0 lets Room generate the key on
 * insert.
 */
package studio

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "studio_video")
data class StudioVideo(
		@PrimaryKey(autoGenerate = true) val id: Int = 0,
		@ColumnInfo(name = "name") var name: String = "",
		@ColumnInfo(name = "path") val path: String = "",
		@ColumnInfo(name = "duration_ms") val durationMs: Long = 0L,
		@ColumnInfo(name = "created_time") val createdTime: Long = 0L
)
