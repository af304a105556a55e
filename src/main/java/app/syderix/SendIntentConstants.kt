package app.syderix

/**
 * Actions sent to SydeRixService in the "CLAP_COUNTER_ACTION" extra.
 */
enum class SendIntentConstants(val actionType: Int) {
    START_CLAP(1),
    CANCEL_CLAP(2),
    STOP_CLAP(3),
}
