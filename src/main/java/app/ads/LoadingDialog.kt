/*
 * A dialog whose theme and content depend on style. LAYOUT_RESUME and LAYOUT_RES use AppTheme and
 * set their layouts in onCreate. Any other value, including LAYOUT_STARTUP, uses Theme_Splash,
 * hides the navigation bar and sets dialog_resume already in the init block.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.galvetro.clapping.find.R

/**
 * The theme must be picked in the superclass constructor argument because Dialog applies it when
 * it is built.
 */
class LoadingDialog(context: Context, style: Int) : Dialog(
    context, if (style == LAYOUT_RES || style == LAYOUT_RESUME) R.style.AppTheme else R.style.Theme_Splash
) {
    /**
     * Kept because onCreate runs later, when the dialog is first shown, and needs the style to
     * choose a layout.
     */
    val style: Int
    override fun onCreate(savedInstanceState: Bundle?) {
        when (style) {
            LAYOUT_RESUME -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_loading_ads)
            }

            LAYOUT_RES -> {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.dialog_resume_loading)
            }

            else -> super.onCreate(savedInstanceState)
        }
    }

    companion object {
        const val LAYOUT_STARTUP = 0
        const val LAYOUT_RESUME = 1
        const val LAYOUT_RES = 2
    }

    init {
        this.style = style
        if (style != LAYOUT_RESUME && style != LAYOUT_RES) {
            // Dialog's constructor creates the window, so it is normally present by the time this
            // init block runs.
            val window = window
            if (window != null) {
                // On API 30 and later the insets controller hides the bars, and a swipe shows them
                // only briefly; older versions use the immersive-sticky visibility flags instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val controller = WindowInsetsControllerCompat(window, window.decorView)
                    controller.hide(WindowInsetsCompat.Type.navigationBars())
                    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }

            setContentView(R.layout.dialog_resume)
        }
    }
}
