package app.tasks

/**
 * Kind 14 is the task a shake starts for [arg], the app id; with no server to ask, it has nothing
 * more to do.
 */
class ActionRunnable(private val kind: Int, private val arg: Any?) : Runnable {
    override fun run() = Unit
}
