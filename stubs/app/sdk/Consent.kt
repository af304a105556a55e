// Stands in for the Facebook SDK's initialisation check and its codeless-setup switch: nothing is
// set up here, so the switch stays off unless set.
package app.sdk

object Consent {
    @JvmField
    val canRequestAds = Switch()

    @JvmStatic
    fun ensureInitialized() = Unit

    class Switch {
        @Volatile
        var on = false

        fun getValue(): Boolean = on
    }
}
