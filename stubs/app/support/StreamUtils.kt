// Stand-in for app.support.StreamUtils, OkHttp's String.toMediaType() under a made-up name (its
// media type is app.http.ContentType).
package app.support

import app.http.ContentType

object StreamUtils {
    @JvmStatic fun toContentType(value: String): ContentType = ContentType.of(value)
}
