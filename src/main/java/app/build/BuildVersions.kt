/*
 * Detects Android S or later, including preview builds that still report an R SDK level, and on
 * first access queries SdkExtensions versions.
 */
package app.build

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersions {

    /**
     * True on S or later; on an R-level preview build (codename not REL), true when the uppercased
     * codename sorts at or after "S" in string order, so "S" or "T" pass.
     */
    @JvmStatic
    fun isAtLeastS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            (
                Build.VERSION.CODENAME != "REL" &&
                    Build.VERSION.CODENAME.uppercase(Locale.ROOT) >= "S".uppercase(Locale.ROOT)
                )
        )

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.getExtensionVersion(1000000)
    }
}
