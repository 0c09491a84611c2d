@file:JvmName("HeadersKt")

package net.raltavel.funclient.model

import kotlin.collections.emptyMap

val EmptyHeaders = Headers(emptyMap())
