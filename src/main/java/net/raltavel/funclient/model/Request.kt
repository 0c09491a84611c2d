/*
 * One call to send; headers and body default to empty when omitted.
 */
package net.raltavel.funclient.model

import java.net.URL

data class Request(
    val method: Method,
    val url: URL,
    val headers: Headers = EmptyHeaders,
    val body: Body = EmptyBody
)
