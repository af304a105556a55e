/*
 * Owns the Job that SettingsViewModel's coroutines run under.
 */
package app.settings.ui

import kotlinx.coroutines.Job

class ScopeHolder {
    val job: Job = Job()
}
