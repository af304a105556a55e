/*
 * Carries an IntentSender, an optional Intent and two ints across a Parcel, always writing them in
 * this fixed order.
 */
package app.launch

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.ParcelCreator

class ActionIntentParcel(val intentSender: IntentSender, val intent: Intent?, val requestCode: Int, val flagsValues: Int): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(requestCode)
        dest.writeInt(flagsValues)
    }
    companion object {
        /**
         * ParcelCreator is cast to this class's Creator type, so whatever it reads back must
         * follow the write order below.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ActionIntentParcel> = ParcelCreator(11) as Parcelable.Creator<ActionIntentParcel>
    }
}
