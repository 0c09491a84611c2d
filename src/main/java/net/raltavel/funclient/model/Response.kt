/*
 * Common view of a response: numeric status, headers and body.
 */
package net.raltavel.funclient.model

sealed interface Response {
    val status: Int
    val headers: Headers
    val body: Body
}
