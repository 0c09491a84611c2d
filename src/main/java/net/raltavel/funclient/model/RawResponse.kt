/*
 * A plain Response holding status, headers and body as received.
 */
package net.raltavel.funclient.model

data class RawResponse(
    override val status: Int,
    override val headers: Headers,
    override val body: Body
) : Response
