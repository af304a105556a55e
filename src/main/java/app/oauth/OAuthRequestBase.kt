package app.oauth

import android.content.Context
import android.os.Bundle
import app.host.HostContext
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2

abstract class OAuthRequestBase(context: HostContext, applicationId: String?, var extras: Bundle?, flags: Int)
{
    val applicationId: String
    var callback: ResultCallback? = null
    var context: Context
    init {
        // A null applicationId is resolved through c_2.x(context), and the result passes d_2.J
        // before being stored.
        val resolvedId = applicationId ?: c_2.x(context)
        d_2.J(resolvedId, "applicationId")
        this.applicationId = resolvedId
        this.context = context
    }
}
