package app.extras

/**
 * A [Extras] implementation that can be edited directly via [putExtra].
 */
class MutableExtras @JvmOverloads constructor(
    initialExtras: Extras = EmptyExtras,
) : Extras() {

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * Putting an existing key replaces its previous value.
     */
    fun <T> putExtra(key: ExtraKey<T>, value: T) {
        map[key] = value
    }
}
