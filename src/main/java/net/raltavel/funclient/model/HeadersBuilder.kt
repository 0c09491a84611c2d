/*
 * Collects header values per name and wraps the collected map into Headers on build.
 */
package net.raltavel.funclient.model

class HeadersBuilder {
    private val headers = mutableMapOf<String, MutableList<String>>()

    fun append(name: String, value: String): HeadersBuilder {
        // A repeated name appends to that name's list rather than replacing it.
        headers.getOrPut(name) { mutableListOf() }.add(value)
        return this
    }

    fun append(name: String, value: String, onlyIf: Boolean): HeadersBuilder {
        if (onlyIf) append(name, value)
        return this
    }

    fun build(): Headers {
        return Headers(headers)
    }
}
