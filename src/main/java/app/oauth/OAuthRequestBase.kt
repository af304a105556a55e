package app.oauth

import android.content.Context
import android.os.Bundle
import app.host.HostContext
import com.bumptech.glide.CommonUtils
import com.bumptech.glide.IoUtils

abstract class OAuthRequestBase(context: HostContext, applicationId: String?, var extras: Bundle?, flags: Int)
{
    val applicationId: String
    var callback: ResultCallback? = null
    var context: Context
    init {
        // A null applicationId is resolved through CommonUtils.applicationId(context), and the
        // result passes IoUtils.checkNotNullOrEmpty before being stored.
        val resolvedId = applicationId ?: CommonUtils.applicationId(context)
        IoUtils.checkNotNullOrEmpty(resolvedId, "applicationId")
        this.applicationId = resolvedId
        this.context = context
    }
}
