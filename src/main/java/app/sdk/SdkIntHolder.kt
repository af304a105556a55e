package app.sdk

/**
 * Holds SDK_INT read by reflection, or null when it cannot be read or is not positive.
 */
internal object SdkIntHolder {

    @JvmField
    val sdkInt: Int? =
        try {
            // A missing class, a missing field or a non-Int value all yield null.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
}
