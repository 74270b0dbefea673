// Stand-ins for app.http.*, made-up names of OkHttp's classes as FetchAssetCoroutine calls them:
// RequestBuilder is Request.Builder, Provider2 a Request, ContentType a MediaType, Companion
// RequestBody's companion (create), HttpClient2 an OkHttpClient, HttpResponse a Response and
// HttpResponseBody its body. Each hands its calls on to the real class.
package app.http

import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody

class ContentType(@JvmField val real: MediaType) {
    companion object {
        /** The pattern of a media type's type and subtype, as OkHttp parses it. */
        @JvmField val PATTERN: Pattern = Pattern.compile("([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)/([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)")

        fun of(value: String) = ContentType(value.toMediaType())
    }
}

object Companion {
    @JvmStatic fun create(content: String, contentType: ContentType): RequestBody = content.toRequestBody(contentType.real)
}

class Provider2(@JvmField val real: Request)

class RequestBuilder {
    private val real = Request.Builder()
    fun url(url: String): RequestBuilder = apply { real.url(url) }
    fun body(body: RequestBody): RequestBuilder = apply { real.post(body) }
    fun header(name: String, value: String): RequestBuilder = apply { real.header(name, value) }
    fun build() = Provider2(real.build())
}

class HttpClient2 {
    private val real = OkHttpClient()
    fun newCall(request: Provider2) = HttpCall(real.newCall(request.real))

    class HttpCall(private val real: Call) {
        fun execute() = HttpResponse(real.execute())
    }
}

class HttpResponse(real: Response) {
    @JvmField val body: HttpResponseBody? = real.body?.let { HttpResponseBody(it) }
}

class HttpResponseBody(private val real: ResponseBody) {
    fun readString(): String = real.string()
}
