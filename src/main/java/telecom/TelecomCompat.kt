package telecom

import android.annotation.SuppressLint
import android.os.Build
import android.telecom.TelecomManager
import androidx.annotation.RequiresApi

/**
 * The TelecomManager calls the call-verification screens make from API 28 on. Callers check
 * ANSWER_PHONE_CALLS first.
 */
object TelecomCompat {
    /** Answers the ringing call. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    fun answerRingingCall(telecomManager: TelecomManager) {
        telecomManager.acceptRingingCall()
    }

    /** Ends the ringing or ongoing call; true when one was ended. */
    @JvmStatic
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.P)
    fun endCall(telecomManager: TelecomManager): Boolean = telecomManager.endCall()
}
