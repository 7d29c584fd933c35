package util

/** Phone helpers; the checks live in app.util.CommonHelpers. */
object PhoneUtils {
    @JvmStatic fun getPrimaryAddress(): String = app.util.CommonHelpers.getPrimaryAddress()
    @JvmStatic fun isValidIndonesianPhone(phoneNumber: String): Boolean = app.util.CommonHelpers.isValidIndonesianPhone(phoneNumber)
}

/** The app's common helpers: [app.util.CommonHelpers]. */
typealias CommonHelpers = app.util.CommonHelpers
