package databinding

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

object ShimmerHelper {
    /** Binds the ad slot's loading placeholder, which must be a ShimmerFrameLayout. */
    fun bind(view: View): ShimmerFrameLayout = view as ShimmerFrameLayout
}
