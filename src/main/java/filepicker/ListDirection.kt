package filepicker

/** Layout direction of the picker's list. */
enum class ListDirection {
    LTR,
    RTL,
}
