/*
 * Holds live service-discovery registration listeners by key, so that each can later be withdrawn
 * from the system NsdManager and forgotten.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import app.sdk.AppExecutors

object NsdRegistry {

    val registrations = HashMap<String, NsdManager.RegistrationListener>()

    fun unregister(registrationKey: String) {
        // An unknown key does nothing.
        val listener = registrations[registrationKey] ?: return
        val nsdManager = (AppExecutors.getContext().getSystemService(Context.NSD_SERVICE) as NsdManager)

        try {
            nsdManager.unregisterService(listener)
        } catch (e: IllegalArgumentException) {
            // Thrown when the listener is not registered
            AppExecutors.items
        }

        // Reached even when the system rejected the listener, so the key never lingers.
        registrations.remove(registrationKey)
    }

}
