/*
 * An Application subclass with no added behaviour, open for the app to extend.
 */
package app.ads

import android.app.Application

open class BaseApplication : Application()
