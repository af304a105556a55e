// Stand-in for the Facebook login SDK's exception type (also the error handed to a result callback).
package y4

class ActivityResult(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    constructor(message: String?) : this(message, null)
}
