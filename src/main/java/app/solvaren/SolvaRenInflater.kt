/*
 * Builds a HomeBinding from the fragment_charging_alarm layout. Each required child is looked up
 * by ID, and a missing one fails fast with a NullPointerException naming the resource. The object
 * serves as the inflater function passed to BaseFragment.
 */
package app.solvaren

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galvetro.clapping.find.R
import com.galvetro.clapping.find.resource.customView.BaseTextview
import com.galvetro.clapping.find.resource.customView.HeaderView
import databinding.HomeBinding
import databinding.ShimmerHelper
import androidx.viewbinding.ViewBindings

/**
 * A plain function type lets this object be handed over wherever a (LayoutInflater, ViewGroup?,
 * Boolean) -> HomeBinding is expected.
 */
internal object SolvaRenInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> HomeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding {
        // Inflates detached and adds the root afterwards only when attachToParent is true; with
        // true and a null parent, the !! throws.
        val root = inflater.inflate(R.layout.fragment_charging_alarm, parent, false)
        if (attachToParent) parent!!.addView(root)
        val btnStart = ViewBindings.findChildViewById(root, R.id.btnStart) as BaseTextview?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btnStart))
        val frmNative = ViewBindings.findChildViewById(root, R.id.frm_native) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.frm_native))
        val header = ViewBindings.findChildViewById(root, R.id.header) as HeaderView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.header))
        val imageView =
            ViewBindings.findChildViewById(root, R.id.imageView) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageView))
        // The shimmer view is required and bound through ShimmerHelper here, yet it is not passed
        // into HomeBinding.
        val layoutShimmer = ViewBindings.findChildViewById<android.view.View>(root, R.id.layout_shimmer)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_shimmer))
        ShimmerHelper.bind(layoutShimmer)
        val txtActive = ViewBindings.findChildViewById(root, R.id.txtActive) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.txtActive))
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException; the
        // argument order must match HomeBinding's constructor.
        return HomeBinding(
            root as ConstraintLayout,
            btnStart,
            frmNative,
            header,
            imageView,
            txtActive,
        )
    }
}
