// Stand-in for an ad SDK enum looked up by its numeric id.
package h6

enum class ThemeMode(val id: Int) {
    NONE(0),
    LIGHT(1),
    DARK(2)
}
