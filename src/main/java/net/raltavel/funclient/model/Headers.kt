/*
 * Wraps header names mapped to their value lists, plus one empty instance.
 */
package net.raltavel.funclient.model

data class Headers(val all: Map<String, List<String>>)

val EmptyHeaders = Headers(emptyMap())
