/*
 * Handles clicks for three screens, choosing the action from kind and casting target to the screen
 * that kind expects. Kind 0 sends a counter action to the foreground service, cancels notification
 * 21 and closes the alert screen. Kind 1 flips the START_UNPLUGGING_ALARM preference and then
 * refreshes the home activity's battery receiver and the fragment's icon, button and label. Every
 * other kind records PASS_TUTORIAL as true and moves from the permission screen to the home
 * activity. Both preference branches write with apply before anything reads the value back or
 * opens the next screen.
 */
package actions

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import app.solvaren.SolvaRenFragment
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.syderix.SydeRixService
import com.galvetro.clapping.find.view.alert.AlertClapActivity
import com.galvetro.clapping.find.view.main.HomeActivity
import com.galvetro.clapping.find.view.permission.PermissionActivity
import databinding.HomeBinding
import app.settings.ui.AppPreferences
import prefs.PrefsHelper

// Click handler shared by several screens; kind selects the action and target is the screen it acts on.
class ViewActionHandler(val kind: Int, val target: Any) : (Any?) -> Unit {
    /**
     * The cast of target in each branch throws ClassCastException when kind and target do not
     * match. The cast of value to View also fails when the callback passes null or a non-View. Any
     * kind other than 0 or 1 takes the permission branch, not an error path.
     */
    override fun invoke(value: Any?) = when (kind) {
        0 -> {
            val activity = target as AlertClapActivity
            val view = value as View
            // The service gets its command only through the extra put under this key, with the
            // value 2; nothing else in the intent selects the action.
            val serviceIntent = Intent(activity, SydeRixService::class.java)
            serviceIntent.putExtra("com.galvetro.clapping.findCLAP_COUNTER_ACTION", 2)
            // startForegroundService starts the service or sends it this intent if it is already
            // running, so the service sees the command either way.
            activity.startForegroundService(serviceIntent)
            (activity.getSystemService("notification") as NotificationManager).cancel(21)
            // Closing the activity comes last, after the service call and the cancel have been
            // issued from its context.
            activity.finish()
        }
        1 -> {
            val fragment = target as SolvaRenFragment
            val view = value as View
            // A missing key reads as false, so the first tap on a fresh install turns the alarm
            // on.
            val defaultValue = false
            val prefs = AppPreferences.prefs
            // Typed preference access; the value type is Boolean, so only the Boolean branches run.
            val keyType = Boolean::class.javaObjectType.kotlin
            val booleanClass = Boolean::class.java
            val enabled = if (keyType == booleanClass.kotlin) {
                prefs.getBoolean("START_UNPLUGGING_ALARM", defaultValue)
            } else if (keyType == Float::class) {
                val defaultFloat = (defaultValue as Any) as Float
                PrefsHelper.readFloat(defaultFloat, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == Int::class) {
                val defaultInt = (defaultValue as Any) as Int
                PrefsHelper.readInt(defaultInt, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == Long::class) {
                val defaultLong = (defaultValue as Any) as Long
                PrefsHelper.readLong(defaultLong, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == String::class) {
                val storedString = prefs.getString("START_UNPLUGGING_ALARM", (defaultValue as Any) as String)
                if (storedString == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                }
                storedString as Boolean
            } else {
                if ((defaultValue as Any) !is Set<*>) defaultValue
                else {
                    @Suppress("UNCHECKED_CAST")
                    val castSet = (defaultValue as Any) as Set<String>
                    val stringSet = prefs.getStringSet("START_UNPLUGGING_ALARM", castSet)
                    if (stringSet == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                    stringSet
                }
            }
            // The stored value is inverted, so each tap flips the state: false becomes true, and
            // true becomes false.
            val newEnabled = !(enabled as Boolean)
            val edit = prefs.edit()
            // The write uses the same key type as the read, so the preference keeps one stored
            // type across taps.
            if (keyType == booleanClass.kotlin) edit.putBoolean(
                "START_UNPLUGGING_ALARM",
                newEnabled
            )
            else if (keyType == Float::class) edit.putFloat(
                "START_UNPLUGGING_ALARM", (newEnabled as Any) as Float
            )
            else if (keyType == Int::class) edit.putInt(
                "START_UNPLUGGING_ALARM", (newEnabled as Any) as Int
            )
            else if (keyType == Long::class) edit.putLong(
                "START_UNPLUGGING_ALARM", (newEnabled as Any) as Long
            )
            else if (keyType == String::class) edit.putString(
                "START_UNPLUGGING_ALARM", (newEnabled as Any) as String
            )
            else if ((newEnabled as Any) is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                edit.putStringSet("START_UNPLUGGING_ALARM", (newEnabled as Any) as Set<String>)
            }
            // apply updates the in-memory preference map at once and writes to disk in the
            // background. That is why the reads below already see newEnabled.
            edit.apply()
            // The battery receiver is updated only when the fragment sits in a HomeActivity. With
            // any other host this step is skipped, but the icon, button and label below still
            // refresh.
            val baseActivity = fragment.getBaseActivity()
            val home = baseActivity as? HomeActivity
            if (home != null) {
                // This re-reads the preference instead of reusing newEnabled. After the apply
                // above, it returns the same value.
                val enabledNow = if (keyType == booleanClass.kotlin) {
                    prefs.getBoolean("START_UNPLUGGING_ALARM", false)
                } else if (keyType == Float::class) {
                    val defaultFloat = (false as Any) as Float
                    PrefsHelper.readFloat(defaultFloat, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == Int::class) {
                    val defaultInt = (false as Any) as Int
                    PrefsHelper.readInt(defaultInt, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == Long::class) {
                    val defaultLong = (false as Any) as Long
                    PrefsHelper.readLong(defaultLong, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == String::class) {
                    val storedString = prefs.getString("START_UNPLUGGING_ALARM", (false as Any) as String)
                    if (storedString == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                    storedString as Boolean
                } else {
                    if ((false as Any) !is Set<*>) false
                    else {
                        @Suppress("UNCHECKED_CAST")
                        val castSet = (false as Any) as Set<String>
                        val storedSet = prefs.getStringSet("START_UNPLUGGING_ALARM", castSet)
                        if (storedSet == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                        }
                        storedSet
                    }
                }
                // Passes the new state to the home activity, which switches its battery receiver
                // to match.
                home.setBatteryReceiverEnabled(enabledNow as Boolean)
            }
            // The run block keeps this read and its binding local to the icon update.
            run {
                val enabledState = if (keyType == booleanClass.kotlin) {
                    prefs.getBoolean("START_UNPLUGGING_ALARM", false)
                } else {
                    if (keyType == Float::class) {
                        PrefsHelper.readFloat((false as Any) as Float, prefs, "START_UNPLUGGING_ALARM") as Boolean
                    } else if (keyType == Int::class) {
                        PrefsHelper.readInt((false as Any) as Int, prefs, "START_UNPLUGGING_ALARM") as Boolean
                    } else if (keyType == Long::class) {
                        PrefsHelper.readLong((false as Any) as Long, prefs, "START_UNPLUGGING_ALARM") as Boolean
                    } else if (keyType == String::class) {
                        val storedString = prefs.getString("START_UNPLUGGING_ALARM", (false as Any) as String)
                        if (storedString == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                        }
                        storedString as Boolean
                    } else {
                        if ((false as Any) !is Set<*>) false
                        else {
                            @Suppress("UNCHECKED_CAST")
                            val castSet = (false as Any) as Set<String>
                            val storedSet = prefs.getStringSet("START_UNPLUGGING_ALARM", castSet)
                            if (storedSet == null) {
                                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                            }
                            storedSet
                        }
                    }
                }
                val iconBinding = fragment.getBinding() as HomeBinding
                // For example, stored false becomes true after the tap, so the icon shows
                // img_plugin. Tapping again stores false and shows ic_tap_1.
                val icon = if (enabledState as Boolean) R.drawable.img_plugin else R.drawable.ic_tap_1
                iconBinding.imageView.setImageResource(icon)
            }
            // The preference is read again for the button, with the same default of false as the
            // earlier reads.
            val checkStatus = if (keyType == booleanClass.kotlin) {
                prefs.getBoolean("START_UNPLUGGING_ALARM", false)
            } else if (keyType == Float::class) {
                val defaultFloat = (false as Any) as Float
                PrefsHelper.readFloat(defaultFloat, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == Int::class) {
                val defaultInt = (false as Any) as Int
                PrefsHelper.readInt(defaultInt, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == Long::class) {
                val defaultLong = (false as Any) as Long
                PrefsHelper.readLong(defaultLong, prefs, "START_UNPLUGGING_ALARM") as Boolean
            } else if (keyType == String::class) {
                val storedString = prefs.getString("START_UNPLUGGING_ALARM", (false as Any) as String)
                if (storedString == null) {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                }
                storedString as Boolean
            } else {
                if ((false as Any) !is Set<*>) false
                else {
                    @Suppress("UNCHECKED_CAST")
                    val castSet = (false as Any) as Set<String>
                    val storedSet = prefs.getStringSet("START_UNPLUGGING_ALARM", castSet)
                    if (storedSet == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                    storedSet
                }
            }
            // updateButton gets the same state that drove the icon, so the button and the icon
            // stay in step.
            fragment.updateButton(checkStatus as Boolean)
            val textBinding = fragment.getBinding() as HomeBinding
            // A fresh binding reference and a fresh read drive the label, matching the icon and
            // button above.
            val checkButton = if (keyType == booleanClass.kotlin) {
                prefs.getBoolean("START_UNPLUGGING_ALARM", false)
            } else {
                if (keyType == Float::class) {
                    PrefsHelper.readFloat((false as Any) as Float, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == Int::class) {
                    PrefsHelper.readInt((false as Any) as Int, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == Long::class) {
                    PrefsHelper.readLong((false as Any) as Long, prefs, "START_UNPLUGGING_ALARM") as Boolean
                } else if (keyType == String::class) {
                    val storedString = prefs.getString("START_UNPLUGGING_ALARM", (false as Any) as String)
                    if (storedString == null) {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                    storedString as Boolean
                } else {
                    if ((false as Any) !is Set<*>) false
                    else {
                        @Suppress("UNCHECKED_CAST")
                        val castSet = (false as Any) as Set<String>
                        val storedSet = prefs.getStringSet("START_UNPLUGGING_ALARM", castSet)
                        if (storedSet == null) {
                            throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                        }
                        storedSet
                    }
                }
            }
            val flag = checkButton as Boolean
            // When the alarm is on, the label uses tap_under_to_activate_charing_stop. When it is
            // off, the label uses tap_under_to_activate_charing.
            val text = if (flag) fragment.getString(R.string.tap_under_to_activate_charing_stop)
            else fragment.getString(R.string.tap_under_to_activate_charing)
            // The label is the last of the three UI updates, so the icon, button and label all
            // show the state just written.
            textBinding.txtActive.setText(text)
        }
        else -> {
            // This branch handles every kind other than 0 and 1, and it needs target to be a
            // PermissionActivity.
            val activity = target as PermissionActivity
            val view = value as View
            // The flag is always true, so this branch only ever marks the tutorial as passed and
            // never clears it.
            val passed = true
            val editor = AppPreferences.prefs.edit()
            val passKeyType = Boolean::class.javaObjectType.kotlin
            // Writes PASS_TUTORIAL through the same typed-dispatch pattern used for the alarm key.
            if (passKeyType == Boolean::class) editor.putBoolean(
                "PASS_TUTORIAL", passed
            )
            else if (passKeyType == Float::class) editor.putFloat(
                "PASS_TUTORIAL", (passed as Any) as Float
            )
            else if (passKeyType == Int::class) editor.putInt(
                "PASS_TUTORIAL", (passed as Any) as Int
            )
            else if (passKeyType == Long::class) editor.putLong(
                "PASS_TUTORIAL", (passed as Any) as Long
            )
            else if (passKeyType == String::class) editor.putString(
                "PASS_TUTORIAL", (passed as Any) as String
            )
            else {
                if ((passed as Any) is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val castSet = (passed as Any) as Set<String>
                    editor.putStringSet("PASS_TUTORIAL", castSet)
                }
            }
            // apply puts the value in memory before startActivity runs, so HomeActivity reads
            // PASS_TUTORIAL as true even if the disk write has not finished.
            editor.apply()
            val intent = Intent(activity, HomeActivity::class.java)
            activity.startActivity(intent)
            // finish removes the permission screen, so pressing back from the home activity does
            // not return to it.
            activity.finish()
        }
    }
}
