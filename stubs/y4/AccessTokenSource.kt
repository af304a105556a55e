// Stand-in for the Facebook login SDK's access token source.
package y4

enum class AccessTokenSource {
    FACEBOOK_APPLICATION_SERVICE
}
