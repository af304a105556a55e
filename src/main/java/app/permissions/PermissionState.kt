/*
 * Keeps three parallel lists: insertSorted treats expiredPermissions as primary and
 * declinedPermissions as secondary Double priorities, and grantedPermissions as the values. It
 * inserts into all three at one index so positions stay aligned.
 */
package app.permissions

import entries.PermissionEntry

/**
 * Class to hold permission states.
 */
class PermissionState {
    @JvmField
    val grantedPermissions: MutableList<Any?>

    @JvmField
    val declinedPermissions: MutableList<Any?>

    @JvmField
    val expiredPermissions: MutableList<Any?>

    constructor() {
        grantedPermissions = ArrayList()
        declinedPermissions = ArrayList()
        expiredPermissions = ArrayList()
    }

    constructor(
        grantedPermissions: ArrayList<Any?>,
        declinedPermissions: ArrayList<Any?>,
        expiredPermissions: ArrayList<Any?>,
    ) {
        this.grantedPermissions = grantedPermissions
        this.declinedPermissions = declinedPermissions
        this.expiredPermissions = expiredPermissions
    }

    @Suppress("UNCHECKED_CAST")
    constructor(declined: List<PermissionEntry>) {
        // The argument list itself becomes expiredPermissions through the cast, without a copy, so
        // later insertions also change the caller's list.
        expiredPermissions = declined as MutableList<Any?>
        grantedPermissions = ArrayList(declined.size)
        declinedPermissions = ArrayList(declined.size)
        var i = 0
        while (i < declined.size) {
            val payload = declined[i].payload
            grantedPermissions.add(PermissionItem(payload.items as List<Any?>))
            declinedPermissions.add(declined[i].provider.get())
            i++
        }
    }

    /**
     * Inserts [permission] ordered by [priority1], then by [priority2]; it goes after entries with equal priorities.
     */
    fun insertSorted(permission: String, priority1: Double, priority2: Double) {
        // Scans for the first slot whose priorities sort after the new ones. For example, with
        // primaries [1.0, 2.0] and secondaries [5.0, 1.0], inserting (2.0, 0.5) stops at index 1,
        // because 2.0 is equal and 0.5 is lower.
        var index = 0
        while (index < grantedPermissions.size) {
            // Existing entries must be Doubles, otherwise these casts throw ClassCastException.
            val expired = expiredPermissions[index] as Double
            val declined = declinedPermissions[index] as Double
            if (priority1 < expired || expired == priority1 && priority2 < declined) {
                break
            }
            index++
        }
        grantedPermissions.add(index, permission)
        expiredPermissions.add(index, priority1)
        declinedPermissions.add(index, priority2)
    }
}
