/*
 * Queries MediaStore for images, videos and music tracks and turns each cursor row into a model
 * object. loadMedia runs the image and video queries through queryMedia and merges them newest
 * first. groupAlbums turns that list into picker albums. loadAudio does its own query for music. A
 * SecurityException or a null cursor only shortens the result and never throws to the caller.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.models.AlbumMedia
import com.alroren.storymaker.models.MediaItem
import com.alroren.storymaker.models.Music
import com.alroren.storymaker.models.VideoItem

/**
 * Reads the device's photos, videos and music from MediaStore. Without the read permission, or
 * without a media provider, the lists come back empty.
 */
object MediaStoreLoader {

    /**
     * The Images column names are the shared MediaColumns names, so the same projection also
     * serves the video table.
     */
    private val mediaProjection = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.BUCKET_ID,
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATE_ADDED
    )

    /**
     * Photos for IMAGE, videos for VIDEO, both for NONE; newest first. bucketName holds the album
     * (bucket) id and folderName its display name.
     */
    @JvmStatic
    fun loadMedia(context: Context, type: MediaItem.MediaType): ArrayList<MediaItem> {
        val items = ArrayList<MediaItem>()
        // NONE passes both checks below, so images and videos are both loaded.
        if (type != MediaItem.MediaType.VIDEO) {
            items.addAll(queryMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false))
        }
        if (type != MediaItem.MediaType.IMAGE) {
            items.addAll(queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true))
        }
        // Each query is already newest first; this stable sort interleaves the two, so a video
        // added after every photo comes first.
        items.sortByDescending { it.createdTime }
        return items
    }

    /**
     * video picks VideoItem rows; otherwise the rows become MediaItem objects marked IMAGE.
     */
    private fun queryMedia(context: Context, uri: Uri, video: Boolean): List<MediaItem> {
        val items = ArrayList<MediaItem>()
        try {
            // A null cursor, with no provider, leaves the list empty; use closes the cursor even
            // if a row throws.
            context.contentResolver.query(
                uri, mediaProjection, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID)
                val folderColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)
                while (cursor.moveToNext()) {
                    // Rows without a file path are skipped, so the count can be below the cursor's
                    // count.
                    val path = cursor.getString(pathColumn) ?: continue
                    val id = cursor.getLong(idColumn).toInt()
                    // A missing bucket id or name becomes an empty string.
                    val bucket = cursor.getString(bucketColumn) ?: ""
                    val folder = cursor.getString(folderColumn) ?: ""
                    // DATE_ADDED is in seconds, which is what createdTime holds and loadMedia
                    // sorts by.
                    val created = cursor.getLong(dateColumn)
                    items.add(
                        if (video) VideoItem(id, path, bucket, folder, created)
                        else MediaItem().apply {
                            this.id = id
                            this.path = path
                            this.bucketName = bucket
                            this.folderName = folder
                            this.createdTime = created
                            this.mediaType = MediaItem.MediaType.IMAGE
                        }
                    )
                }
            }
        } catch (e: SecurityException) {
            // The query throws when the read permission is missing, so the list comes back empty.
            e.printStackTrace()
        }
        return items
    }

    /**
     * The album list of the picker: first every item under allName (bucket "", which the album
     * switcher reads as "no filter"), then one album per bucket in the order the items come. No
     * media gives no albums.
     */
    @JvmStatic
    fun groupAlbums(media: List<MediaItem>, allName: String): ArrayList<AlbumMedia> {
        val albums = ArrayList<AlbumMedia>()
        // No "all" entry is added for an empty list.
        if (media.isEmpty()) return albums
        // The cover is the first item's path, the newest one when the list comes from loadMedia.
        albums.add(AlbumMedia(allName, "", media.size, media.firstOrNull()?.path ?: ""))
        // groupBy keeps buckets in order of first appearance. Each album takes its name and cover
        // from its first item, so three items in bucket "7" give one album of size 3 with the
        // first item's folder name.
        media.groupBy { it.bucketName }.forEach { (bucket, items) ->
            albums.add(AlbumMedia(items[0].folderName, bucket, items.size, items[0].path))
        }
        return albums
    }

    /**
     * The device's music tracks (not ringtones or recordings), by title.
     */
    @JvmStatic
    fun loadAudio(context: Context): ArrayList<Music> {
        val tracks = ArrayList<Music>()
        val projection = arrayOf(
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.DURATION
        )
        try {
            // IS_MUSIC != 0 leaves out entries MediaStore does not flag as music.
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0", null,
                MediaStore.Audio.AudioColumns.TITLE + " ASC"
            )?.use { cursor ->
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA)
                val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)
                while (cursor.moveToNext()) {
                    // Tracks without a path are skipped.
                    val path = cursor.getString(pathColumn) ?: continue
                    // A missing title falls back to the file name, so "a/b/song.mp3" shows as
                    // "song.mp3".
                    val title = cursor.getString(titleColumn) ?: path.substringAfterLast('/')
                    // DURATION is in milliseconds, as MediaStore stores it.
                    tracks.add(Music(title, path, cursor.getLong(durationColumn)))
                }
            }
        } catch (e: SecurityException) {
            // A missing permission gives an empty track list rather than an error.
            e.printStackTrace()
        }
        return tracks
    }
}
