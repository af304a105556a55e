/*
 * Handles one click by choosing a behavior from the integer dispatch code and casting the stored
 * target to the type that code expects. The behaviors are: cancelling or acting on a dialog,
 * composing a support email, saving a picked sound file as the custom sound, forwarding a list
 * item's position, clearing an input, toggling a handler, and masking or unmasking a password
 * field. The dispatch code and the target's type must match, or the cast throws
 * ClassCastException.
 */
package app.oauth

import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.common.ActionDialog
import app.login.LoginHelper
import app.settings.ui.AppPreferences
import app.data.SoundFileInfo
import app.data.SoundItem
import adapter.FileViewHolder
import app.input.ClearableInput
import app.input.PasswordToggle
import app.input.ToggleHandler
import app.settings.SettingsFragment
import app.sound.SoundFragment
import com.bumptech.glide.AppUtils
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.view.sound.ManagerSoundActivity
import com.google.android.gms.internal.measurement.u0_2
import com.google.android.material.datepicker.l_2
import kotlin.reflect.KClass

class ClickListener(val dispatch: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (dispatch) {
            0 -> (target as DialogHost).cancel()
            1 -> (target as ActionDialog).onActionClicked()
            2 -> {
                val target = target as SettingsFragment
                // The subject comes from u0_2.k applied to the app name and "Support".
                val subject = u0_2.k(target.getString(R.string.app_name), "Support")
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("help@support.example"))
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "\n\n\n Version:1.0.6(106)")
                }
                // If no app can handle the intent, startActivity throws. The exception is caught
                // here, so the click then does nothing.
                try{
                    target.startActivity(intent)
                }catch (e:Exception){}


            }
            3 -> {
                val target = target as SoundFragment
                // When selectedFiles returns null, the flow skips straight to finishSelection.
                // finishSelection runs on every path through this branch.
                val files = target.selectedFiles()
                if (files != null) {
                    target.soundListener?.let { listener ->
                        val file = files.firstOrNull()?.file
                        // Only the first selected file is used, and only if it still exists on
                        // disk.
                        if (file != null && file.exists()) {
                            val item= SoundItem(R.string.txt_sound, customSound = SoundFileInfo(file.name,file.absolutePath))
                            // Name and absolute path are joined with the "|<>|" separator, e.g.
                            // "clap.mp3|<>|/sdcard/clap.mp3". Anything that reads CUSTOM_SOUND
                            // must split on the same separator.
                            val value: Any = "${file.name}|<>|${file.absolutePath}"
                            val editor = AppPreferences.prefs.edit()
                            // Picks the editor method matching the stored value's type
                            val type: KClass<*> = String::class
                            when (type) {
                                Boolean::class -> editor.putBoolean("CUSTOM_SOUND", value as Boolean)
                                Float::class -> editor.putFloat("CUSTOM_SOUND", value as Float)
                                Int::class -> editor.putInt("CUSTOM_SOUND", value as Int)
                                Long::class -> editor.putLong("CUSTOM_SOUND", value as Long)
                                String::class -> editor.putString("CUSTOM_SOUND", value as String)
                                else -> if (value is Set<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    editor.putStringSet("CUSTOM_SOUND", value as Set<String>)
                                }
                            }
                            // apply commits the change in memory right away and writes it to disk
                            // in the background.
                            editor.apply()
                            val activity: ManagerSoundActivity = listener.activity
                            val adapter = activity.adapter
                            // The list is reloaded from storage and replaces the adapter contents
                            // completely. notifyDataSetChanged then redraws every row.
                            val sounds = LoginHelper.loadSoundList()
                            adapter.items.clear()
                            adapter.items.addAll(sounds)
                            adapter.notifyDataSetChanged()
                            // The newly saved file is marked as selected by matching its absolute
                            // path.
                            activity.adapter.setSelectedPath(file.absolutePath)
                            activity.resultLauncher.launch(AppUtils.soundUri(item, activity), null)
                        }
                    }
                }
                target.finishSelection()
            }
            4->{
                val target = target as FileViewHolder
                // onClick is optional. When it is null, the click is ignored.
                target.onClick?.invoke(target.position())

            }
            5->{
                val target = target as l_2
                target.a0()
                // This branch always ends in a NullPointerException
                throw NullPointerException()
            }
            6 -> {
                val target = target as ClearableInput
                // Without an EditText, the method returns before clearing the text or calling
                // refreshState.
                val input = target.editText ?: return
                input.text?.clear()
                target.refreshState()
            }
            7 -> (target as ToggleHandler).toggle()
            else -> {
                val target = target as PasswordToggle
                val field = target.editText ?: return
                // The caret position is read before the transformation is swapped, so it can be
                // put back afterwards.
                val position = field.selectionEnd
                val masked = target.editText?.transformationMethod is PasswordTransformationMethod
                // A null transformation shows the text in plain form. The password transformation
                // masks it.
                field.transformationMethod = if (masked) null else PasswordTransformationMethod.getInstance()
                // selectionEnd is -1 when the field has no selection, so the caret is restored
                // only for a valid position.
                if (position >= 0) {
                    field.setSelection(position)
                }
                target.refreshState()
            }
        }
    }
}
