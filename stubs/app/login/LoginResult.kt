// Stand-in for the Facebook login SDK's login client request, result and result code.
package app.login

import y4.AccessToken
import y4.AuthenticationToken

class LoginRequest

enum class ResultCode {
    SUCCESS,
    CANCEL,
    ERROR
}

class LoginResult(
    request: LoginRequest?,
    val code: ResultCode,
    token: AccessToken?,
    authenticationToken: AuthenticationToken?,
    val errorMessage: String?,
    val errorCode: String?
) {
    constructor(
        request: LoginRequest?,
        code: ResultCode,
        token: AccessToken?,
        errorMessage: String?,
        errorCode: String?
    ) : this(request, code, token, null, errorMessage, errorCode)
}
