/*
 * A key identified only by its string name.
 */
package app.datastore

class StoreKey(val name: String)
