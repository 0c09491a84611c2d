/*
 * Turns a Request into a java.net.http call, sends it synchronously, and wraps the status, headers
 * and string body into a RawResponse. The method enum picks the builder verb, and resolveBody
 * converts the request's Body into a publisher, using the client's Gson for object bodies. Then
 * the URL and every header value are added before the request is built and sent.
 */
package net.raltavel.funclient

import com.google.gson.Gson
import net.raltavel.funclient.model.EmptyBody
import net.raltavel.funclient.model.FileBody
import net.raltavel.funclient.model.Headers
import net.raltavel.funclient.model.Method
import net.raltavel.funclient.model.ObjectBody
import net.raltavel.funclient.model.RawResponse
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.Response
import net.raltavel.funclient.model.StringBody
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Paths

class FunClient(val gson: Gson) {
    /**
     * Created once per FunClient and reused by every execute call.
     */
    private val client = HttpClient.newHttpClient()

    fun execute(request: Request): Response {
        val httpRequestBuilder = HttpRequest.newBuilder()
        // GET and DELETE go out without a body even if the request carries one; the other five
        // verbs publish the resolved body.
        when (request.method) {
            Method.GET -> httpRequestBuilder.GET()
            Method.POST -> httpRequestBuilder.POST(request.resolveBody())
            Method.PUT -> httpRequestBuilder.PUT(request.resolveBody())
            Method.DELETE -> httpRequestBuilder.DELETE()
            Method.PATCH -> httpRequestBuilder.method("PATCH", request.resolveBody())
            Method.HEAD -> httpRequestBuilder.method("HEAD", request.resolveBody())
            Method.OPTIONS -> httpRequestBuilder.method("OPTIONS", request.resolveBody())
        }
        httpRequestBuilder.uri(request.url.toURI())

        // A name with several values adds one header entry per value, so two values give two
        // entries, not one joined value.
        request.headers.all.forEach {
            for (value in it.value) {
                httpRequestBuilder.header(it.key, value)
            }
        }

        // Blocks until the full response arrives; the body is read into a String, so the result's
        // body is always a StringBody.
        val response = client.send(
            httpRequestBuilder.build(),
            HttpResponse.BodyHandlers.ofString()
        )

        return RawResponse(
            response.statusCode(),
            Headers(response.headers().map()),
            StringBody(response.body())
        )
    }

    /**
     * Strings are sent as-is, files are streamed from their path, and ObjectBody values are
     * serialized to JSON text with the client's Gson.
     */
    private fun Request.resolveBody() = when (val its = this.body) {
        is StringBody -> HttpRequest.BodyPublishers.ofString(its.string)
        is EmptyBody -> HttpRequest.BodyPublishers.noBody()
        is FileBody -> HttpRequest.BodyPublishers.ofFile(Paths.get(its.file.path))
        is ObjectBody<*> -> HttpRequest.BodyPublishers.ofString(gson.toJson(its.value))
        else -> throw IllegalStateException("Unknown body type: ${its::class.simpleName}")
    }
}
