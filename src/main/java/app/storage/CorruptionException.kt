/*
 * An IOException for corrupted data, with an optional underlying cause.
 */
package app.storage

import java.io.IOException

class CorruptionException(message: String, cause: Throwable? = null) : IOException(message, cause)
