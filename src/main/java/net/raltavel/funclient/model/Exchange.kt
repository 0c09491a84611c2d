/*
 * Pairs one request with the responses gathered for it.
 */
package net.raltavel.funclient.model

data class Exchange(
    val request: Request,
    val responses: List<Response>
) {
    /**
     * Throws NoSuchElementException when responses is empty.
     */
    fun last(): Response = responses.last()
}
