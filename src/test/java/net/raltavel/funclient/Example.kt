package net.raltavel.funclient

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.raltavel.funclient.handler.ObjectResponseHandler
import net.raltavel.funclient.model.HeadersBuilder
import net.raltavel.funclient.model.Method
import net.raltavel.funclient.model.Request
import java.net.URL

// FunClient's example: GETs the URL given on the command line, prints the raw response, then decodes it as JSON.
fun main(args: Array<String>) {
    val client = FunClient(Gson())
    val headers = HeadersBuilder().append("Accept", "application/json").build()
    // args[0] must be a full URL; without an argument this throws before any request is sent.
    val request = Request(Method.GET, URL(args[0]), headers)
    val response = client.execute(request)
    println("status: ${response.status}")
    println("headers: ${response.headers.all}")
    println("body: ${response.body}")
    // Decoding refuses a non-2xx status, so an error reply throws only after the raw output is
    // printed.
    val decoded = ObjectResponseHandler(object : TypeToken<Map<String, Any>>() {}).handle(request, response, client.gson)
    println("decoded: $decoded")
}
