package util.throwable

import platform.SuppressStrategy

open class SafeSuppressStrategy:SuppressStrategy() {

    // The native addSuppressed is used unless the SDK level is known to be below 19.
    final override fun suppress(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt

        // A null level means it could not be read, so the native call is still tried; only a level
        // read as 1 to 18 uses the parent strategy.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.suppress(cause, exception)
        }
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when it is unavailable or not positive.
    object SdkVersion {
        val sdkInt: Int?

        init {
            // Any failure, such as a missing class off Android or a non-Int field, yields null
            // instead of escaping the object initializer.
            val version = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int
            } catch (ex: Throwable) {
                null
            }

            sdkInt = if (version != null && version > 0) version else null
        }
    }
}
