/*
 * HTTP verbs that FunClient maps onto request builder calls.
 */
package net.raltavel.funclient.model

enum class Method {
    GET,
    POST,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    PATCH
}
