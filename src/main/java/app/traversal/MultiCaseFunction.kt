/*
 * Packs several unrelated one-argument functions into one class, chosen by kind. They cover child
 * iterators for views, entry formatting, running a callback, paging load-state queries and
 * updates, and logging store corruption. Kinds 2 to 8 cast the argument with as, so a wrong type
 * throws ClassCastException, and an unknown kind returns null. The companion holds shared
 * instances for kinds 0–3, 7 and 8.
 */
package app.traversal

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.ViewGroup
import app.datastore.CorruptionResult
import app.datastore.StoreKey
import app.paging.LoadType
import app.paging.LoaderState
import app.paging.RequestState
import app.process.ProcessInfo
import app.storage.CorruptionException
import kotlin.jvm.internal.Lambda

class MultiCaseFunction(
    kind: Int,
) : Function1<Any?, Any?>, Lambda<Any?>(1) {

    private val kind = kind
    override fun invoke(view: Any?): Any? {
        return when (kind) {
            // A view that is not a ViewGroup gives null, which FlatteningIterator treats as a
            // leaf, and so does a ViewGroup with no children.
            0 -> (view as? ViewGroup)?.let { MultiSourceIterator(0, it) }
            1 -> emptyList<Any?>()
            2 -> {
                val entry = view as Map.Entry<*, *>
                // Produces an indented line, such as "  count = 3" for a key named count holding
                // 3.
                val key = entry.key as StoreKey
                "  ${key.name} = ${entry.value}"
            }
            3 -> (view as () -> Unit).invoke()
            4 -> {
                val state = view as LoaderState
                // Both directions are marked REQUIRES_REFRESH, while the REFRESH state is left as
                // it is.
                state.update(LoadType.APPEND, RequestState.REQUIRES_REFRESH)
                state.update(LoadType.PREPEND, RequestState.REQUIRES_REFRESH)
                Unit
            }
            5 -> with(view as LoaderState) {
                // Returns the first pending non-refresh load whose direction state, looked up by
                // LoadType ordinal, is UNBLOCKED, as a (loadType, page) pair, or null if there is
                // none.
                pending.find {
                    it.loadType != LoadType.REFRESH && this.states[it.loadType.ordinal] == RequestState.UNBLOCKED
                }?.let {
                    Pair(it.loadType, it.page)
                }
            }
            6 -> with(view as LoaderState) {
                // Page of the first pending REFRESH load, or null.
                pending.find { it.loadType == LoadType.REFRESH }?.page
            }
            // Logs a warning naming the current process and returns the result of
            // handleCorruption.
            7 -> handleCorruption(view as CorruptionException).also {
                Log.w("FirebaseSessionsRepo", "CorruptionException in sessions DataStore in ${processName()}.", view)
            }
            8 -> handleCorruption(view as CorruptionException).also {
                Log.w("SessionsSettings", "CorruptionException in settings DataStore in ${processName()}.", view)
            }
            else -> null
        }
    }

    private fun handleCorruption(ex: CorruptionException): CorruptionResult {
        // The exception is ignored, so every corruption gets the same result.
        return CorruptionResult(true)
    }

    // Name of the current process, or an empty string when it cannot be determined
    private fun processName(): String {
        val sdk = Build.VERSION.SDK_INT
        // API 33 and later have a direct call, API 28–32 use Application.getProcessName, and older
        // releases go straight to the fallback.
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            return Process.myProcessName()
        }
        val processName = if (sdk >= Build.VERSION_CODES.P) Application.getProcessName() else null
        return processName ?: ProcessInfo.fallbackProcessName() ?: ""
    }

    companion object {
        val VIEW_CHILDREN = MultiCaseFunction(0)
        val UNIT_RESULT = MultiCaseFunction(1)
        val ENTRY_FORMATTER = MultiCaseFunction(2)
        val RUN_FUNCTION = MultiCaseFunction(3)
        val SESSION_CORRUPTION = MultiCaseFunction(7)
        val SETTINGS_CORRUPTION = MultiCaseFunction(8)
    }

}
