/*
 * Decodes a successful response's string body into T using Gson and the given TypeToken, and
 * throws for any other status.
 */
package net.raltavel.funclient.handler

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.Response
import net.raltavel.funclient.model.StringBody

class ObjectResponseHandler<T>(private val typeToken: TypeToken<T>) : ResponseHandler<T> {
    override fun handle(request: Request, response: Response, gson: Gson): T {
        // Only statuses 200 through 299 count as success; 404 or 500 throws.
        if (response.status in 200..299) {
            // The cast expects a StringBody, which is what FunClient.execute produces.
            val responseBody =  (response.body as StringBody).string
            return gson.fromJson(responseBody, typeToken)
        } else {
            throw IllegalStateException("Wrong response http status. ${response.status}")
        }
    }
}
