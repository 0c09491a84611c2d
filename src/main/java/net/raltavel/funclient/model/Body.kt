/*
 * Sealed root of payload kinds, so when expressions can match each kind.
 */
package net.raltavel.funclient.model

sealed interface Body
