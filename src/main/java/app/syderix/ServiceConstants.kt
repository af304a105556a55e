/*
 * Starts the given service's work by calling its startSolvaRen.
 */
package app.syderix

import com.galvetro.clapping.find.syderix.SolvaRenService

object ServiceConstants {
    fun run(service: SolvaRenService) {
        service.startSolvaRen()
    }
}
