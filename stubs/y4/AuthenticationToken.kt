// Stand-in for the Facebook login SDK's OpenID token: keeps the token; like the SDK, it
// rejects a token that is not three dot-separated parts (no signature check, no network).
package y4

class AuthenticationToken(val token: String, expectedNonce: String) {
    init {
        require(token.split(".").size == 3) { "Invalid IdToken string" }
    }
}
