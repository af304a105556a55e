/*
 * Base fragment that inflates its binding through the constructor-supplied function, runs
 * initViews, and drops the binding when the view is destroyed.
 */
package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding>(
    val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var viewBindingRef: VB? = null
    val binding: VB
        /**
         * JvmName keeps this Java getter from clashing with the explicit getBinding method.
         */
        @JvmName("binding") get() = getBinding()
    val baseActivity: BaseActivity<*>?
        @JvmName("baseActivity") get() = getBaseActivity()


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBindingRef = inflate(inflater, container, false)
        // Called before the view is returned, so it runs ahead of onViewCreated.
        initViews()
        return viewBindingRef?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        viewBindingRef = null
    }

    fun getBinding(): VB {
        // Valid only between onCreateView and onDestroyView; outside that window it throws
        // IllegalStateException.
        return checkNotNull(viewBindingRef) { "Not found binding" }
    }

    fun getViewBinding(): VB = getBinding()

    abstract fun initViews()
    fun getBaseActivity(): BaseActivity<*>? {
        return activity as? BaseActivity<*>
    }
}
