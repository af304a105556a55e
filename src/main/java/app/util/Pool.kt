/*
 * An object pool that keeps at most maxPoolSize released instances.
 */
package app.util

import androidx.core.util.Pools

open class Pool<T : Any>(maxPoolSize: Int, kind: Int) : Pools.SimplePool<T>(maxPoolSize)
