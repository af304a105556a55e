/*
 * Rebuilds parcelled objects by kind; any kind but 11 gets null from createFromParcel and an
 * untyped array from newArray.
 */
package android.support.v4.media

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.launch.ActionIntentParcel

/**
 * Parcel creator; kind 11 reads an [ActionIntentParcel] in the order it writes itself.
 */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? = when (kind) {
        // These reads must match the write order exactly; the non-null assertion throws if the
        // IntentSender comes back null.
        11 -> ActionIntentParcel(
            source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
            source.readParcelable(Intent::class.java.classLoader),
            source.readInt(),
            source.readInt()
        )
        else -> null
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        11 -> arrayOfNulls<ActionIntentParcel>(size)
        else -> arrayOfNulls(size)
    } as Array<Any?>
}
