/*
 * Keeps extra values keyed by a typed ExtraKey, and EmptyExtras starts with no entries.
 */
package app.extras

abstract class Extras {
    val map: MutableMap<ExtraKey<*>, Any?> = mutableMapOf()
}

object EmptyExtras : Extras()

interface ExtraKey<T>
