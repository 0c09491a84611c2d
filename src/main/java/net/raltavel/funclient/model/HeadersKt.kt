@file:JvmName("HeadersKt")

package net.raltavel.funclient.model

val EmptyHeaders = Headers(emptyMap())
