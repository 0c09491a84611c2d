/*
 * A request or response body held as a plain string.
 */
package net.raltavel.funclient.model

data class StringBody(val string: String) : Body
