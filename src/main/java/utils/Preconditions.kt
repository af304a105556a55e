package utils

import android.view.View
import com.galvetro.clapping.find.resource.customView.HeaderView

object Preconditions {
    /** Sets the listener of the header's right-hand action. */
    fun setHeaderListener(header: HeaderView, listener: View.OnClickListener) {
        header.actionRightView?.setOnClickListener(listener)
    }
}
