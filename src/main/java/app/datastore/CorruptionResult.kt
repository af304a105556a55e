/*
 * Carries a single Boolean outcome.
 */
package app.datastore

class CorruptionResult(val value: Boolean)
