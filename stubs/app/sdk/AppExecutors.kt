// Stands in for the Facebook SDK's FacebookSdk: the application context it was initialised with
// and its background executor.
package app.sdk

import android.content.Context
import android.os.AsyncTask
import java.util.concurrent.Executor

object AppExecutors {
    lateinit var appContext: Context

    @JvmField
    val items = Any()

    @JvmStatic
    fun getContext(): Context = appContext

    @JvmStatic
    fun getExecutor(): Executor = AsyncTask.THREAD_POOL_EXECUTOR
}
