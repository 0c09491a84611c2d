/*
 * A payload read from a file; FunClient publishes it from its path.
 */
package net.raltavel.funclient.model

import java.io.File

data class FileBody(val file: File) : Body
