/*
 * Base screen for view-binding activities: it wraps the incoming context in the app's chosen
 * locale, inflates the subclass binding lazily and makes it the content view, then hands off to
 * initViews. A multiple-permission launcher is registered when the object is built, and subclasses
 * override the granted and denied hooks to react. The system-bar helper runs in onCreate and again
 * whenever focus returns, and onDestroy cancels the scope holder's job tree.
 */
package app.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.google.firebase.messaging.PermissionResultCallback
import config.AppConfig
import java.util.Locale
import locale.LocaleContextWrapper

abstract class BaseActivity<VB : ViewBinding>
    : AppCompatActivity() {

    companion object {
        const val REQUEST_NONE = 0
    }

    private val scopeHolder by lazy {
        ScopeHolder()
    }

    /**
     * Inflated on first access, which onCreate triggers through setContentView, so both properties
     * hand subclasses the same instance.
     */
    val viewBinding: VB by lazy { inflateBinding(layoutInflater) }
    val binding: VB get() = viewBinding

    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * reaches STARTED.
     */
    private val activityResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback(7, this))

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    final override fun attachBaseContext(newBase: Context?) {
        val language = AppConfig.instance.language
        val configuration = newBase?.resources?.configuration
        val locale = configuration?.locales?.get(0)
        // Apply the chosen app language when it differs from the current one
        if (language != "" && locale?.language != language) {
            val newLocale = Locale(language)
            Locale.setDefault(newLocale)
            configuration?.setLocale(newLocale)
        }
        // With no incoming context or configuration, the wrapper receives null instead of a
        // localized context.
        val localizedContext =
            if (configuration != null && newBase != null) newBase.createConfigurationContext(configuration) else null
        super.attachBaseContext(
            LocaleContextWrapper(localizedContext)
        )
    }

    open fun onPermissionsGranted(permissions: MutableMap<String, Boolean>){

    }

    open fun onPermissionsDenied(permissions: MutableMap<String, Boolean>){

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        com.bumptech.glide.UiUtils.hideSystemBars(this)
        // Runs after setContentView so subclass setup can reach the bound views.
        initViews()
    }

    abstract fun initViews()

    override fun onDestroy() {
        super.onDestroy()
        // Cancel the running child jobs, then the scope's own job
        val job = scopeHolder.job
        job.children.forEach { it.cancel() }
        job.cancel()
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            com.bumptech.glide.UiUtils.hideSystemBars(this)
        }

    }
}
