// Stand-in for the ad SDK's overlay launch data (what an "open" message asks to launch).
package z7

import android.content.Intent

class OverlayData(
    val url: String? = null,
    val mimeType: String? = null,
    val packageName: String? = null,
    val componentName: String? = null,
    val flags: String? = null,
    val intent: Intent? = null,
    val launchAsUri: Boolean = false
)
