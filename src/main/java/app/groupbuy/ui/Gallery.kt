/*
 * Stores a bitmap in the shared Pictures collection through MediaStore: it inserts an entry
 * carrying the name, type and folder, then writes PNG data into that entry's stream.
 */
package app.groupbuy.ui

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Saves [bitmap] to the gallery (MediaStore, Pictures/Sydario) as the PNG image [name]; its URI.
 * A failure throws.
 */
fun saveBitmapToGallery(context: Context, bitmap: Bitmap, name: String): Uri {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Sydario")
    }
    val resolver = context.contentResolver
    // A null insert result throws instead of returning.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IllegalStateException("MediaStore refused $name")
    // The stream is closed by use; a null stream or a failed compress throws.
    resolver.openOutputStream(uri).use { out ->
        if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IllegalStateException("Could not write $name")
    }
    return uri
}
