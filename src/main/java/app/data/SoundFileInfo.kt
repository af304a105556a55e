/*
 * A custom sound file's display name and file path.
 */
package app.data

data class SoundFileInfo(val name: String, val path: String)
