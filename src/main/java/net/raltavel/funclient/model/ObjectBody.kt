/*
 * Wraps any value: sent as Gson JSON, or holding a decoded result.
 */
package net.raltavel.funclient.model

data class ObjectBody<T>(val value: T) : Body
