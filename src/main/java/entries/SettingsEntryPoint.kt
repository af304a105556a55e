/*
 * Wraps a single string id and holds nothing else.
 */
package entries

class SettingsEntryPoint(val id: String)
