/*
 * Holds an untyped list of items.
 */
package app.permissions

class PermissionItem(val items: List<Any?>)
