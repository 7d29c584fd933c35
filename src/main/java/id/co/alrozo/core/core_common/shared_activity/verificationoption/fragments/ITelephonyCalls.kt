package id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments

import com.android.internal.telephony.ITelephony

/**
 * ITelephony.answerRingingCall() (R8 name `a`), the hidden call the fragments use before API 28 to
 * answer the verification call; the current SDK's ITelephony no longer declares it, so it is
 * reached by reflection and throws where the device lacks it (the callers catch that).
 */
internal fun ITelephony.a() {
    javaClass.getMethod("answerRingingCall").invoke(this)
}
