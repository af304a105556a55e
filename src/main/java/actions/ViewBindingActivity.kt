package actions

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.settings.ui.BaseActivity
import app.settings.ui.SettingsViewModel

/**
 * A BaseActivity whose screens either give createBinding/initViews or override inflateBinding and
 * initPagerAndTabs; kind is the screen's number.
 */
abstract class ViewBindingActivity<VB : ViewBinding>(kind: Int) : BaseActivity<VB>() {

    val viewModel: ViewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }

    open fun createBinding(layoutInflater: LayoutInflater): VB =
        throw UnsupportedOperationException("createBinding")

    override fun inflateBinding(inflater: LayoutInflater): VB = createBinding(inflater)

    override fun initViews() {
        initPagerAndTabs()
    }

    open fun initPagerAndTabs() {
    }
}
