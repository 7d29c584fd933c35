package app.listener3

import com.facebook.internal.Utility

/** Whether crash reports may be uploaded: not while data processing is restricted. */
object ListenerConfig {
    @JvmStatic
    fun isDisabled(): Boolean = Utility.isDataProcessingRestricted
}
