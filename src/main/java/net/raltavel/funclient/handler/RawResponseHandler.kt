/*
 * Returns the response unchanged, ignoring the request and Gson.
 */
package net.raltavel.funclient.handler

import com.google.gson.Gson
import net.raltavel.funclient.model.Request
import net.raltavel.funclient.model.Response

class RawResponseHandler : ResponseHandler<Response> {
    override fun handle(request: Request, response: Response, gson: Gson): Response = response
}
