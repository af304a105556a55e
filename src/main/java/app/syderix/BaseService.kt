package app.syderix

import android.app.Service

/**
 * Base of the app's two alarm services; kind tells them apart (0 unplug alarm, 1 clap counter).
 */
abstract class BaseService(kind: Int) : Service()
