package ui

import com.bumptech.glide.c_2
import com.galvetro.clapping.find.resource.customView.HeaderView

object HeaderHelper {
    /** Runs action on a tap on the header's right-hand action. */
    fun attachAction(header: HeaderView, action: () -> Unit) {
        header.actionRightView?.let { c_2.k0(it) { action() } }
    }
}
