/*
 * Shared cooldown state for resending verification over phone, citcall, WhatsApp, SMS and email.
 * Each channel has a CountDownTimer that writes its remaining milliseconds into a per-channel
 * field every second and forwards the value to an optional listener. The timer sets the field back
 * to 0 when it finishes. The start methods read that field to refuse a restart while a countdown
 * runs. A separate map holds per-channel verified flags, and a flag that turns true falls back to
 * false five seconds later.
 */
package app.util

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.common.viewmodel.VerificationOption
import app.listeners.BufferingListener
import app.listeners.CountdownListener
import app.listeners.DownloadListener2
import app.listeners.PlaybackListener
import app.listeners.ProgressListener
import java.util.concurrent.ConcurrentHashMap

object ResendTimers {

    /**
     * Read by the lazy timer factories when a timer is first built. Each start method overwrites
     * it just before a timer is created, so a timer's length is the value set by the latest start
     * call.
     */
    var countdownDuration: Long = 60000L

    /**
     * Remaining cooldown in milliseconds per channel, where 0 means no countdown is running; the
     * timer classes write these fields on each tick and on finish.
     */
    private var phoneCooldown = 0L
    var citcallCooldown = 0L
    var whatsAppCooldown = 0L
    var smsCooldown = 0L
    var emailCooldown = 0L

    /** External listeners */
    var phoneCallback: CountdownListener? = null
    var citcallCallback: DownloadListener2? = null
    var whatsAppCallback: PlaybackListener? = null
    var smsCallback: BufferingListener? = null
    var countdownListener: ProgressListener? = null

    /** Track channel verification status */
    var channelVerifiedMap: ConcurrentHashMap<VerificationOption, Boolean> = ConcurrentHashMap()

    /**
     * All five options start as not verified.
     */
    init {
        channelVerifiedMap[VerificationOption.PHONE] = false
        channelVerifiedMap[VerificationOption.CITCALL] = false
        channelVerifiedMap[VerificationOption.WHATSAPP] = false
        channelVerifiedMap[VerificationOption.SMS] = false
        channelVerifiedMap[VerificationOption.EMAIL] = false
    }

    /**
     * Phone timer: each tick stores the remaining time and forwards it to phoneCallback, and
     * onFinish resets the field to 0.
     */
    class ChatHeadTimer(durationMillis: Long) : CountDownTimer(durationMillis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            phoneCooldown = millisUntilFinished
            phoneCallback?.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            phoneCooldown = 0L
            phoneCallback?.onFinish()
        }
    }

    /**
     * Citcall timer, reporting through the progress and start callbacks of citcallCallback.
     */
    class ThirdCountdownTimer(durationMillis: Long) : CountDownTimer(durationMillis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            citcallCooldown = millisUntilFinished
            citcallCallback?.onDownloadProgress(millisUntilFinished)
        }

        override fun onFinish() {
            citcallCooldown = 0L
            citcallCallback?.onDownloadStart()
        }
    }

    /**
     * WhatsApp timer, reporting through the position and playback-start callbacks of
     * whatsAppCallback.
     */
    class FirstCountdownTimer(durationMillis: Long) : CountDownTimer(durationMillis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            whatsAppCooldown = millisUntilFinished
            whatsAppCallback?.onPosition(millisUntilFinished)
        }

        override fun onFinish() {
            whatsAppCooldown = 0L
            whatsAppCallback?.onPlaybackStart()
        }
    }

    /**
     * SMS timer, reporting through the buffer progress and start callbacks of smsCallback.
     */
    class SecondCountdownTimer(durationMillis: Long) : CountDownTimer(durationMillis, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            smsCooldown = millisUntilFinished
            smsCallback?.onBufferProgress(millisUntilFinished)
        }

        override fun onFinish() {
            smsCooldown = 0L
            smsCallback?.onBufferStart()
        }
    }

    /** Track all options */
    val phoneTimer = lazy { ChatHeadTimer(countdownDuration) }
    /**
     * These four are vars so that each start method can swap in a new timer built with the
     * requested duration. phoneTimer is a val and keeps the first timer it builds.
     */
    var citcallTimer = lazy { ThirdCountdownTimer(countdownDuration) }
    var whatsAppTimer = lazy { FirstCountdownTimer(countdownDuration) }
    var smsTimer = lazy { SecondCountdownTimer(countdownDuration) }
    var emailTimer = lazy { ResendCountdownTimer(countdownDuration) }

    /** For checking cooldown */
    fun isCooldownActive(option: VerificationOption): Boolean = when (option) {
        // True means the channel's field is 0, so no countdown is running; with smsCooldown at
        // 42000, SMS gives false. Any other option gives false.
        VerificationOption.PHONE -> phoneCooldown == 0L
        VerificationOption.CITCALL -> citcallCooldown == 0L
        VerificationOption.WHATSAPP -> whatsAppCooldown == 0L
        VerificationOption.SMS -> smsCooldown == 0L
        VerificationOption.EMAIL -> emailCooldown == 0L
        else -> false
    }

    /** [isCooldownActive] under the name the verification fragments use (true: no cooldown). */
    fun canRequest(option: VerificationOption): Boolean = isCooldownActive(option)

    /** [setChannelVerified] under the name the verification fragments use. */
    fun markRequested(option: VerificationOption, verified: Boolean) = setChannelVerified(option, verified)

    /** For channel verification */
    fun setChannelVerified(option: VerificationOption, verified: Boolean) {
        // The check reads the old value before the write below, so only a false-to-true change
        // schedules the 5 second reset on the main looper. Repeated true calls do not queue more
        // resets.
        if (channelVerifiedMap[option] == false && verified) {
            // Reset the flag after 5 seconds
            Handler(Looper.getMainLooper()).postDelayed({
                channelVerifiedMap[option] = false
            }, 5 * 1000L)
        }
        channelVerifiedMap[option] = verified
    }

    fun startPhoneCooldown() {
        // Ignored while a phone countdown runs. The 60 s duration only matters if phoneTimer has
        // not been built yet. Otherwise cancel and start restart the same timer instance.
        if (phoneCooldown == 0L) {
            countdownDuration = (60 * 1000L)
            phoneTimer.value.cancel()
            phoneTimer.value.start()
        }
    }

    fun startCitcallCooldown(duration: Long) {
        if (citcallCooldown == 0L) {
            countdownDuration = duration
            citcallTimer.value.cancel()
            // A new lazy holds a new timer built with the requested duration:
            // startCitcallCooldown(30000) ticks down from about 30000 until onFinish sets 0.
            citcallTimer = lazy { ThirdCountdownTimer(countdownDuration) }
            citcallTimer.value.start()
        }
    }

    fun startWhatsAppCooldown(duration: Long) {
        if (whatsAppCooldown == 0L) {
            countdownDuration = duration
            whatsAppTimer.value.cancel()
            whatsAppTimer = lazy { FirstCountdownTimer(countdownDuration) }
            whatsAppTimer.value.start()
        }
    }

    fun startDefaultWhatsAppCooldown() {
        // WhatsApp cooldown with a fixed length of 60 seconds.
        startWhatsAppCooldown((60 * 1000L))
    }

    fun startSmsCooldown(duration: Long) {
        if (smsCooldown == 0L) {
            countdownDuration = duration
            smsTimer.value.cancel()
            smsTimer = lazy { SecondCountdownTimer(countdownDuration) }
            smsTimer.value.start()
        }
    }

    fun startEmailCooldown(duration: Long) {
        if (emailCooldown == 0L) {
            countdownDuration = duration
            emailTimer.value.cancel()
            emailTimer = lazy { ResendCountdownTimer(countdownDuration) }
            emailTimer.value.start()
        }
    }
}
