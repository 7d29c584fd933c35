/*
 * Shows a custom toast inside the activity's content root. The toast slides up, stays for 2 or 3.5
 * seconds, then fades out and removes itself. A tap starts the fade early. Every other showing
 * method ends in the five-argument showToast. They differ only in name, in turning a null message
 * into an empty one, and in how the optional arguments get their defaults. type picks the
 * background, icon and text colour.
 */
package toast

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import app.binding3.CustomToastBinding
import app.util.setSafeClickListener

object ToastHelper {

    /**
     * [showToast] with the display time named duration (106 keeps it longer); with no type the
     * toast is a failure one (102), as the callers that give none report errors.
     */
    @JvmStatic
    @JvmName("showToastWithDuration")
    fun showToast(
        context: Context,
        message: String,
        type: Int = 102,
        duration: Int
    ) = showToast(context, message, type, SHOW_TOAST_CUSTOM_TIME = duration)

    /**
     * The context must be an Activity. Any other context makes the cast throw, the catch below
     * swallows it, and no toast shows. isConfirmation hides the icon. Only 106 changes the display
     * time; every other value acts like 105.
     */
    @JvmStatic
    fun showToast(
        context: Context,
        message: String,
        type: Int,
        isConfirmation: Boolean = false,
        SHOW_TOAST_CUSTOM_TIME: Int = 105
    ) {
        // This also covers a null message that the wrappers turned into an empty string.
        if (message.isEmpty()) return

        try {
            val mRootView = (context as Activity).findViewById<View>(android.R.id.content) as ViewGroup

            // When the root already has more than its own layout, the last child goes. A call made
            // while a toast is up therefore replaces that toast rather than stacking a second one.
            // For example, with 2 children, index 1 is removed.
            if (mRootView.childCount > 1) mRootView.removeViewAt(mRootView.childCount - 1)

            val customToastBinding = CustomToastBinding.inflate(
                (context as Activity).layoutInflater, mRootView
            )
            customToastBinding.icon.visibility = if (isConfirmation) View.GONE else View.VISIBLE

            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            val animToast = AnimationUtils.loadAnimation(
                context, id.co.alrozo.R.anim.toast_slide_up
            )
            // The overshoot makes the 385 ms slide spring a little past its end before it settles.
            animToast.interpolator = OvershootInterpolator()
            animToast.duration = 385

            fadeOut.duration = 550
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Taking the faded view out returns the root's child count to its earlier size
                    // for the next toast.
                    mRootView.removeView(customToastBinding.clParentToast)
                }
            })
            animToast.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                // The stay only starts once the slide ends. By default that is 385 ms of slide,
                // 2000 ms of waiting and a 550 ms fade, about 2.9 s in all; with 106 it is about
                // 4.4 s.
                override fun onAnimationEnd(animation: Animation) {
                    // 106 keeps the toast on screen longer before it fades out
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // The fade is skipped if a tap already started it, so it never
                            // restarts.
                            if (!fadeOut.hasStarted()) customToastBinding.clParentToast.startAnimation(fadeOut)
                        },
                        if (SHOW_TOAST_CUSTOM_TIME == 106) 3500 else 2000
                    )
                }
            })
            // A tap fades the toast early, and the fade's end removes it as usual.
            customToastBinding.clParentToast.setSafeClickListener {
                if (!fadeOut.hasStarted()) customToastBinding.clParentToast.startAnimation(fadeOut)
            }
            customToastBinding.clParentToast.visibility = View.VISIBLE
            customToastBinding.message.text = message

            // 101 success, 102 failure, 103 info, 104 warning
            when (type) {
                // Types outside 101–104 match no branch, so the toast keeps the layout's own
                // background, icon and text colour.
                101 -> {
                    setToastStyle(
                        customToastBinding,
                        id.co.alrozo.R.drawable.bg_custom_success_toast_layout,
                        id.co.alrozo.R.drawable.ic_general_fill_checklist_white,
                        ContextCompat.getColor(context, id.co.alrozo.R.color.white)
                    )
                }
                102 -> {
                    setToastStyle(
                        customToastBinding,
                        id.co.alrozo.R.drawable.bg_custom_failure_toast_layout,
                        id.co.alrozo.R.drawable.ic_general_fill_danger_white,
                        ContextCompat.getColor(context, id.co.alrozo.R.color.white)
                    )
                }
                103 -> {
                    setToastStyle(
                        customToastBinding,
                        id.co.alrozo.R.drawable.bg_custom_info_toast_layout,
                        id.co.alrozo.R.drawable.ic_toast_info,
                        ContextCompat.getColor(context, id.co.alrozo.R.color.white)
                    )
                }
                // Warning is the only style whose text is not white.
                104 -> {
                    setToastStyle(
                        customToastBinding,
                        id.co.alrozo.R.drawable.bg_custom_warning_toast_layout,
                        id.co.alrozo.R.drawable.ic_toast_warning,
                        ContextCompat.getColor(context, id.co.alrozo.R.color.dark_grayish_blue)
                    )
                }
            }
            // Starting the slide sets off the chain: slide, timed wait, fade, removal.
            customToastBinding.clParentToast.startAnimation(animToast)
        } catch (e: Exception) {
            // Failures such as a wrong context are printed and dropped, and the caller gets no
            // sign of them.
            e.printStackTrace()
            e.message
        }
    }

    /**
     * The form the Java screens call: the last argument's bits say which of the two optional
     * arguments take their defaults (8: isConfirmation, 16: SHOW_TOAST_CUSTOM_TIME).
     */
    @JvmStatic
    fun showToast(
        context: Context,
        message: String,
        type: Int,
        isConfirmation: Boolean,
        SHOW_TOAST_CUSTOM_TIME: Int,
        defaults: Int
    ) = showToast(
        context,
        message,
        type,
        if (defaults and 8 != 0) false else isConfirmation,
        if (defaults and 16 != 0) 105 else SHOW_TOAST_CUSTOM_TIME
    )

    /** The same toast under the name the internal settings screens call. */
    @JvmStatic
    fun show(
        context: Context,
        message: String,
        type: Int,
        isConfirmation: Boolean = false,
        SHOW_TOAST_CUSTOM_TIME: Int = 105,
        defaults: Int = 0
    ) = showToast(context, message, type, isConfirmation, SHOW_TOAST_CUSTOM_TIME, defaults)

    /** [showToast] (101 success, 102 failure, 103 info, 104 warning) under the names other screens call it by. */
    @JvmStatic
    fun info(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    /**
     * success takes its type from the caller, like info does. A null message becomes empty, so
     * success(context, null, 101) shows nothing.
     */
    @JvmStatic
    fun success(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    /**
     * This shows a failure style only when the caller passes 102.
     */
    @JvmStatic
    fun showGeneralError(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    @JvmStatic
    fun showMessageToast(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    @JvmStatic
    fun showToastStyled(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    /**
     * This uses the default 105, so the stay is the same 2000 ms as any other value except 106.
     */
    @JvmStatic
    fun toastShortTime(context: Context, message: String?, type: Int) = showToast(context, message ?: "", type)

    /**
     * Unlike info and the wrappers after it, this forwards isConfirmation and the display time.
     * Their defaults match the main showToast.
     */
    @JvmStatic
    fun showCustomToast(
        context: Context,
        message: String?,
        type: Int,
        isConfirmation: Boolean = false,
        SHOW_TOAST_CUSTOM_TIME: Int = 105
    ) = showToast(context, message ?: "", type, isConfirmation, SHOW_TOAST_CUSTOM_TIME)

    /** A failure toast (102) with the error's message. */
    @JvmStatic
    fun error(context: Context, message: String?) = showToast(context, message ?: "", 102)

    /**
     * Styles the whole toast's background, the icon image and the message colour. textColor must
     * be a resolved colour value, as the callers get from ContextCompat.getColor, not a resource
     * id.
     */
    fun setToastStyle(
        binding: CustomToastBinding,
        backgroundRes: Int,
        iconRes: Int,
        textColor: Int
    ) {
        binding.let {
            it.clParentToast.setBackgroundResource(backgroundRes)
            it.icon.setImageResource(iconRes)
            it.message.setTextColor(textColor)
        }
    }
}
