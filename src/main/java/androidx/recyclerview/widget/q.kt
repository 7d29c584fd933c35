package androidx.recyclerview.widget

/** The app's name for naming the phone verification's current sub-type. */
object q {
    /** The phone verification mode as its type name: 1 a call ("citcall"), 2 an SMS ("sms"). */
    @JvmStatic
    fun n(mode: Int): String =
        when (mode) {
            1 -> "citcall"
            2 -> "sms"
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * The name a liveness SDK feature (SdkUtils.isFaceFeatureEnabled: 4 file uploads, 5 waiting for
     * the camera, 6 and 7 the session's extra checks) is asked about by in the native feature check.
     */
    @JvmStatic
    fun l(feature: Int): String = "feature_$feature"
}
