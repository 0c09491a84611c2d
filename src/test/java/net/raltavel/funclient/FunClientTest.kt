/*
 * Tests FunClient end to end against a JDK HttpServer that starts on a loopback port when the
 * class is built. The server's handler stores each request it receives in seen, then replies with
 * the fixed JSON and an X-Reply header, with status 200, or 404 for /missing. Each test calls
 * client.execute first and only then reads seen or passes the response to the handlers.
 */
package net.raltavel.funclient

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import net.raltavel.funclient.handler.ObjectResponseHandler
import net.raltavel.funclient.handler.RawResponseHandler
import net.raltavel.funclient.handler.TypedResponseHandler
import net.raltavel.funclient.model.Body
import net.raltavel.funclient.model.EmptyBody
import net.raltavel.funclient.model.Exchange
import net.raltavel.funclient.model.FileBody
import net.raltavel.funclient.model.HeadersBuilder
import net.raltavel.funclient.model.Method
import net.raltavel.funclient.model.ObjectBody
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.StringBody
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlin.test.assertSame

class FunClientTest {
    data class Seen(val method: String, val path: String, val headers: Map<String, List<String>>, val body: String)
    /**
     * Its fields match the JSON payload, so Gson encodes Reply("fun", 2) to exactly json and
     * decodes json back to it.
     */
    data class Reply(val name: String, val count: Int)

    private val json = """{"name":"fun","count":2}"""
    @Volatile private var seen: Seen? = null
    /**
     * Port 0 lets the system pick a free port, and backlog 0 takes the default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen = Seen(
                exchange.requestMethod,
                exchange.requestURI.path,
                exchange.requestHeaders,
                exchange.requestBody.readBytes().decodeToString()
            )
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("X-Reply", "yes")
            // The 404 on /missing lets the handler tests see a non-2xx status.
            val status = if (exchange.requestURI.path == "/missing") 404 else 200
            // A length of -1 means no body, which HEAD needs, and writing bytes there would be
            // wrong.
            exchange.sendResponseHeaders(status, if (exchange.requestMethod == "HEAD") -1 else bytes.size.toLong())
            if (exchange.requestMethod != "HEAD") exchange.responseBody.write(bytes)
            // Closing ends the exchange; without it the client would keep waiting for the
            // response.
            exchange.close()
        }
        start()
    }
    private val client = FunClient(Gson())

    @AfterTest
    fun stop() = server.stop(0)

    private fun url(path: String) = URL("http://127.0.0.1:${server.address.port}$path")

    /**
     * Sends the body to "/" and returns the text the server read from it.
     */
    private fun received(method: Method, body: Body): String {
        client.execute(Request(method, url("/"), body = body))
        return seen!!.body
    }

    @Test
    fun sendsEveryMethodWithItsHeadersAndReturnsTheRawResponse() {
        val headers = HeadersBuilder()
            .append("X-Tag", "a")
            .append("X-Tag", "b")
            .append("X-Skip", "c", onlyIf = false)
            .build()
        for (method in Method.values()) {
            val response = client.execute(Request(method, url("/items"), headers))
            val seen = seen!!
            assertEquals(method.name, seen.method)
            assertEquals("/items", seen.path)
            // HttpServer normalises header names to a capital first letter and lower case after
            // it, so this key is "X-tag".
            assertEquals(listOf("a", "b"), seen.headers["X-tag"])
            assertNull(seen.headers["X-skip"])
            assertEquals(200, response.status)
            // The test expects the client to give response header names in lower case.
            assertEquals(listOf("yes"), response.headers.all["x-reply"])
            // HEAD has no body, so the client gives an empty StringBody for it.
            assertEquals(StringBody(if (method == Method.HEAD) "" else json), response.body)
        }
    }

    @Test
    fun sendsEachKindOfBody() {
        val file = File.createTempFile("funclient", ".txt").apply { writeText("from a file"); deleteOnExit() }
        assertEquals("text", received(Method.POST, StringBody("text")))
        assertEquals("from a file", received(Method.PUT, FileBody(file)))
        // The ObjectBody is sent as Gson's JSON for Reply, which equals json.
        assertEquals(json, received(Method.PATCH, ObjectBody(Reply("fun", 2))))
        assertEquals("", received(Method.POST, EmptyBody))
        // A GET carries no body, so the server reads an empty string.
        assertEquals("", received(Method.GET, StringBody("ignored")))
    }

    @Test
    fun handlersReadTheResponseAndRefuseANon2xxStatus() {
        val request = Request(Method.GET, url("/"))
        val response = client.execute(request)
        val token = object : TypeToken<Reply>() {}

        assertSame(response, RawResponseHandler().handle(request, response, client.gson))
        assertEquals(Reply("fun", 2), ObjectResponseHandler(token).handle(request, response, client.gson))
        val typed = TypedResponseHandler(token).handle(request, response, client.gson)
        assertEquals(response.status, typed.status)
        assertEquals(response.headers, typed.headers)
        assertEquals(ObjectBody(Reply("fun", 2)), typed.body)

        val missing = client.execute(Request(Method.GET, url("/missing")))
        assertEquals(404, missing.status)
        // Both decoding handlers refuse a non-2xx status by throwing IllegalStateException.
        assertFailsWith<IllegalStateException> { ObjectResponseHandler(token).handle(request, missing, client.gson) }
        assertFailsWith<IllegalStateException> { TypedResponseHandler(token).handle(request, missing, client.gson) }

        // last() gives the final response in the exchange, here the 404.
        assertSame(missing, Exchange(request, listOf(response, missing)).last())
    }
}
