/*
 * A response whose body is decoded into an ObjectBody of T.
 */
package net.raltavel.funclient.model

data class TypedResponse<T>(
    override val status: Int,
    override val headers: Headers,
    override val body: ObjectBody<T>
) : Response
