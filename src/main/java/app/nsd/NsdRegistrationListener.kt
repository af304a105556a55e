/*
 * Drops the registry entry for one service registration when registering fails, or when it
 * succeeds under a name other than the one requested.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
    private val serviceName: String,
    private val registryKey: String,
) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(info: NsdServiceInfo) {
        // The system may rename a service when names conflict, and a renamed registration is
        // withdrawn rather than kept.
        if (serviceName != info.serviceName) {
            NsdRegistry.unregister(registryKey)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistry.unregister(registryKey)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) = Unit

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) = Unit

}
