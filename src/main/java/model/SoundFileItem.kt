package model

import java.io.File
import picker.FileType

/** A file listed by the file picker; order is its place among the selected ones. */
data class SoundFileItem(
    val file: File,
    val selected: Boolean = false,
    val order: Int = 0,
    val type: FileType,
)
