// Stand-in for the Play services module loader's version policy (picks the local or remote module).
package w8

import android.content.Context
import g4.Status

interface Evaluator {
    fun evaluateStatus(context: Context, key: String, value: Provider): Status
}
