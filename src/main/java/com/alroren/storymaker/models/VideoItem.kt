/*
 * Creates a MediaItem marked as MediaType.VIDEO and copies the id, path, bucket name, folder name
 * and creation time from the constructor into its inherited properties.
 */
package com.alroren.storymaker.models

class VideoItem(id: Int, path: String, bucketName: String, folderName: String, createdTime: Long) : MediaItem() {
    init {
        mediaType = MediaType.VIDEO
        this.id = id
        this.path = path
        this.bucketName = bucketName
        this.folderName = folderName
        this.createdTime = createdTime
    }
}
