// Stand-in for the Play services module loader's version source (local and remote module versions).
package w8

import android.content.Context

interface Provider {
    fun getLocalVersion(context: Context, key: String): Int

    fun getRemoteVersion(context: Context, key: String, flag: Boolean): Int
}
