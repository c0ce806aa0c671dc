/*
 * Binds a StickerDrawer to a time window and a viewport rectangle, and issues the OpenGL ES 2.0
 * calls that draw its textured triangles at a given timestamp. drawAtTime selects the drawer's
 * program, looks up attribute and uniform locations, feeds its vertex and texture-coordinate
 * buffers, binds its texture to unit 0 and draws.
 */
package app.sticker

import android.opengl.GLES20

data class StoryStickerDrawerData(
    val startOffset: Long,
    val endOffset: Long,
    val stickerDrawer: StickerDrawer,
    val width: Int,
    val height: Int,
    val viewPortX: Int,
    val viewPortY: Int
) {

    fun drawAtTime(time: Long) {
        // Draw only inside [startOffset, endOffset] and only once a texture is loaded
        if (time > endOffset || startOffset > time || stickerDrawer.textureId <= 0) return

        with(stickerDrawer) {

            GLES20.glUseProgram(this.program)
            GLES20.glViewport(viewPortX, viewPortY, width, height)

            // Locations are looked up again on every draw and stored back into the drawer's own
            // fields.
            positionHandle = GLES20.glGetAttribLocation(this.program, "a_Position")
            texCoordHandle = GLES20.glGetAttribLocation(this.program, "a_TexCoordinate")
            textureHandle = GLES20.glGetUniformLocation(this.program, "u_Texture")

            // Rewinding to 0 makes GL read each buffer from its first float, whatever position an
            // earlier read left.
            vertexBuffer.position(0)
            GLES20.glVertexAttribPointer(this.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer)
            GLES20.glEnableVertexAttribArray(positionHandle)

            texCoordBuffer.position(0)
            GLES20.glVertexAttribPointer(this.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)
            GLES20.glEnableVertexAttribArray(texCoordHandle)

            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId)

            GLES20.glUniform1i(this.textureHandle, 0)
            // Each vertex takes three floats, so 18 floats give 6 vertices, that is two triangles.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.size / 3)
            // glFinish blocks until GL has executed every queued command.
            GLES20.glFinish()
        }
    }


}
