/*
 * Pairs a PermissionItem with a supplier; neither value is read here.
 */
package entries

import app.permissions.PermissionItem
import java.util.function.Supplier

class PermissionEntry(val payload: PermissionItem, val provider: Supplier<*>)
