/*
 * Runs coroutines on the main thread under one shared parent Job. Clearing the view model cancels
 * that Job, and with it every coroutine that launch started.
 */
package app.settings.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {
    private val scopeHolder = ScopeHolder()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Main + scopeHolder.job).launch(block = block)

    override fun onCleared() {
        scopeHolder.job.cancel()
    }
}
