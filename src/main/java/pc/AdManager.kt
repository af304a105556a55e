/*
 * A memberless class whose companion keeps a settable instance slot that is null until assigned.
 */
package pc

class AdManager {
    companion object {
        var instance: AdManager? = null
    }
}
