package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment(
    val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
) : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it stops the fragment holding
     * a destroyed view.
     */
    private var binding: ViewBinding? = null


    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate(inflater, container, false)
        initViews()
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Throws IllegalStateException("Not found binding") outside that window.
     */
    fun getBinding(): ViewBinding {
        return checkNotNull(binding) { "Not found binding" }
    }

    abstract fun initViews()
    fun getBaseActivity(): BaseActivity? {
        // Null when detached or hosted by another activity type.
        return activity as? BaseActivity
    }
}
