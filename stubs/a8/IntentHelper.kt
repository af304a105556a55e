// Stand-in for the ad SDK's intent launcher: starts the activity directly (no custom tabs);
// launchUri answers 5, the SDK's "launched" code.
package a8

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentHelper {
    fun prepareIntent(context: Context, intent: Intent) {
        Log2.debug("prepareIntent: no custom tabs session in the stand-in")
    }

    fun launchUri(context: Context, uri: Uri?): Int {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return 5
    }

    fun startActivity(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
