// Stand-in for the ad SDK's settings holder: its flag store answers each flag's default.
package y7

import com.google.android.gms.internal.ads.df

class Settings private constructor() {
    val flagStore = FlagStore()

    class FlagStore {
        fun read(flag: df.Flag): Any = flag.defaultValue
    }

    companion object {
        @JvmField
        val instance = Settings()
    }
}
