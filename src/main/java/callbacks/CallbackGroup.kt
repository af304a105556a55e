/*
 * An empty class that is constructed with an Int.
 */
package callbacks

class CallbackGroup(kind: Int)
