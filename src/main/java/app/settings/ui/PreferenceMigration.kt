/*
 * A single migration marker, VERSION_P.
 */
package app.settings.ui

enum class PreferenceMigration {
    VERSION_P
}
