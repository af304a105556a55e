package app.events

import entries.SettingsEntryPoint

object EventFilter {
    // Drops every event whose id is in ignoredIds, only while filtering is enabled
    @JvmStatic
    fun filterEvents(events: ArrayList<SettingsEntryPoint>) {
        // While disabled the list is left untouched, even if ignoredIds has entries.
        if (!enabled) return
        val iterator = events.iterator()
        while (iterator.hasNext())
            // Removing through the iterator avoids ConcurrentModificationException.
            if (ignoredIds.contains(iterator.next().id)) iterator.remove()
    }
    val ignoredIds = HashSet<Any>()
    var enabled = false
    val events = ArrayList<SettingsEntryPoint>()
}
