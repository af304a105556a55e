// Stand-in for the Facebook login SDK's access token (holds the values it is made with).
package y4

import java.util.Date

class AccessToken(
    val token: String,
    val applicationId: String,
    val userId: String,
    val permissions: Collection<String?>?,
    val declinedPermissions: Collection<String?>?,
    val expiredPermissions: Collection<String?>?,
    val source: AccessTokenSource?,
    val expires: Date?,
    val lastRefresh: Date?,
    val dataAccessExpirationTime: Date?,
    val graphDomain: String?
)
