/*
 * Takes a toggle request that has no arguments and no result.
 */
package app.input

interface ToggleHandler {
    fun toggle()
}
