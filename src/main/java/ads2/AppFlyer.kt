/*
 * Holds one shared AppFlyer reference, which stays null until something assigns it.
 */
package ads2

class AppFlyer {
    companion object {
        @JvmField
        var instance: AppFlyer? = null
    }
}
