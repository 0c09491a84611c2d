/*
 * Turns a request and its response into a result of type T, with Gson supplied.
 */
package net.raltavel.funclient.handler

import com.google.gson.Gson
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.Response

interface ResponseHandler<T> {
    fun handle(request: Request, response: Response, gson: Gson): T
}
