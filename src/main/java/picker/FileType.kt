package picker

/** The kinds of file the picker lists; the sound screen asks for MUSIC. */
enum class FileType {
    IMAGE,
    VIDEO,
    MUSIC,
}
