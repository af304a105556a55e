// Stand-in for the Facebook login SDK's access token (holds the user id, permissions and expiry
// dates it is made with).
package y4

import java.util.Date

class AccessToken(
    token: String,
    applicationId: String,
    val userId: String,
    val permissions: Collection<String?>?,
    val declinedPermissions: Collection<String?>?,
    val expiredPermissions: Collection<String?>?,
    source: AccessTokenSource?,
    val expires: Date?,
    lastRefresh: Date?,
    val dataAccessExpirationTime: Date?,
    graphDomain: String?
)
