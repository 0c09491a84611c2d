/*
 * Decodes a 2xx string body into T but keeps the status and headers, returning them in a
 * TypedResponse whose body is an ObjectBody.
 */
package net.raltavel.funclient.handler

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.raltavel.funclient.model.ObjectBody
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.Response
import net.raltavel.funclient.model.StringBody
import net.raltavel.funclient.model.TypedResponse

class TypedResponseHandler<T>(private val typeToken: TypeToken<T>) : ResponseHandler<TypedResponse<T>> {
    override fun handle(request: Request, response: Response, gson: Gson): TypedResponse<T> {
        // Statuses outside 200..299 throw, so no TypedResponse is built for an error status.
        if (response.status in 200..299) {
            // The cast expects the StringBody that FunClient.execute returns.
            val responseBody = (response.body as StringBody).string
            return TypedResponse(
                response.status,
                response.headers,
                ObjectBody(gson.fromJson(responseBody, typeToken))
            )
        } else {
            throw IllegalStateException("Wrong response http status. ${response.status}")
        }
    }
}
