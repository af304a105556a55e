package ui

import com.bumptech.glide.CommonUtils
import com.galvetro.clapping.find.resource.customView.HeaderView

object HeaderHelper {
    /** Runs action on a tap on the header's right-hand action. */
    fun attachAction(header: HeaderView, action: () -> Unit) {
        header.actionRightView?.let { CommonUtils.setOnClick(it) { action() } }
    }
}
