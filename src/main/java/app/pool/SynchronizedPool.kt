/*
 * Lets a Pool be used from several threads by running acquire and release under one shared lock.
 */
package app.pool

import app.util.Pool

class SynchronizedPool(size: Int) : Pool<Any>(size, 1) {

    private val lock = Any()

    override fun acquire(): Any? = synchronized(lock) { super.acquire() }

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
    }

}
