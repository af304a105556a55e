/*
 * Flags whether a shake session has started; the field is volatile so other threads see the
 * change.
 */
package app.shake

object ShakeManager {
    @Volatile
    var isSessionStarted = false
}
