package app.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/** Decodes the bitmap at path: an asset path (e.g. "text/art/x.png"), else a file; null if neither reads. */
fun loadImage(context: Context, path: String?): Bitmap? {
    if (path.isNullOrEmpty()) return null
    return try {
        // Assets are tried first, so a path that names both an asset and a file loads the asset.
        context.assets.open(path).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        // decodeFile returns null for a file it cannot decode.
        if (File(path).isFile) BitmapFactory.decodeFile(path) else null
    }
}
