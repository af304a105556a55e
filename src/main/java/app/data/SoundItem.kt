/*
 * A sound choice: a title resource plus a raw resource or a custom file; STANDARD is built in.
 */
package app.data

import com.galvetro.clapping.find.R

data class SoundItem(
    val titleRes: Int,
    val rawId: Int? = null,
    val customSound: SoundFileInfo? = null
) {
    companion object {
        val STANDARD = SoundItem(R.string.standard_sound, R.raw.standard)
    }
}
