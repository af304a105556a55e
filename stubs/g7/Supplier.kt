// Stand-in for the ad SDK's component supplier interface (a value made on request).
package g7

interface Supplier<T> {
    fun get(): T
}
