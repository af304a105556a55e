/*
 * A shared empty map and a shared empty set, exposed to Java as static fields.
 */
package collections

@JvmField
val EmptyMapObject: Map<Any, Nothing> = emptyMap()

@JvmField
val EmptySetObject: Set<Nothing> = emptySet()
