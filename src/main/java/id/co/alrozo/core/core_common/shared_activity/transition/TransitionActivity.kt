/*
 * Plays a transition after the app mode changes, then goes on to the next screen. onCreate reads
 * the saved lite/pro value into appMode, and fills AppSettings.appMode from the cached string if
 * it is still null. When that value equals Constants.codeSecond, the ViewStub shows
 * layout_transition_us_stock, and after 1500 ms the code calls openActivityUsStockHome and
 * finishAffinity. Otherwise it sends the mode to AnalyticsTracker and FirebaseAnalytics and sets
 * the DateFormatter mode. It then plays a Lottie animation chosen from the theme, with
 * TransitionEndListener attached.
 */
package id.co.alrozo.core.core_common.shared_activity.transition

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.params.ReasonParams
import analytics.params.RequestValues
import app.analytics2.AnalyticsTracker
import app.binding3.LottieBinding
import app.main2.BaseActivity2
import app.prefs.AppSettings
import app.transition.TransitionEndListener
import app.util.findChildViewById
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import config.Constants
import maps.MapUtils as MapCapacityUtils
import id.co.alrozo.R
import kotlin.text.toIntOrNull as parseIntOrNull
import preferences.UserPreferences
import database2.PrefsHelper
import formatting.DateFormatter

class TransitionActivity : BaseActivity2<ViewBinding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * appMode is only an alias for this field, so reading or writing either one changes the same
     * value; it starts at DEFAULT_MODE (0).
     */
    @JvmField var mainScreenType = DEFAULT_MODE
    var appMode: Int get() = mainScreenType; set(value) { mainScreenType = value }

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_transition, null, false)
        // missingId follows the view being checked, so the thrown message names lavTransition or
        // vsTransition, whichever is missing first.
        var missingId = R.id.lavTransition
        val animationView = findChildViewById(R.id.lavTransition, view) as LottieAnimationView?
        if (animationView != null) {
            missingId = R.id.vsTransition
            val stub = findChildViewById(R.id.vsTransition, view) as ViewStub?
            if (stub != null) {
                return LottieBinding(view as ConstraintLayout, animationView, stub)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun logModeAnalytics(mode: String, eventName: String) {
        // Any other event name is ignored. Each map entry becomes a string extra, so here the
        // bundle holds one "mode" key.
        if (eventName == "ma_user_app_mode_state") {
            MapCapacityUtils.mapOf(
                Pair("mode", mode)
            ).let { params ->
                FirebaseAnalytics.getInstance(this).apply {
                    logEvent(
                        eventName,
                        Bundle().apply {
                            params.keys.forEach {
                                putString(it, params[it].toString())
                            }
                        })
                }
            }
        }
    }

    fun switchAppMode(eventName: String) {
        context?.let {
            // The builder starts with an empty event name and null values, and apply replaces both
            // before send. The eventName parameter ends up as the reason, with page fixed at 1.
            AnalyticsTracker.Builder(
                _context = it,
                _eventName = "",
                _values = null,
                _username = null
            ).apply {
                this.eventName = "ma_switch_app_mode"
                values = RequestValues(
                    ReasonParams(
                        reason = eventName,
                        page = 1
                    ),
                    null
                )
            }.send()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved lite/pro mode; 1 means pro
        appMode =
            context?.let {
                try {
                    val userPref = PrefsHelper.SharedPrefsCache().getObject(
                        it, UserPreferences::class.java,
                        "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data"
                    ) as? UserPreferences
                    userPref?.let {
                        userPref.liteProMode ?: 0
                    } ?: 0
                }catch (ex: Exception){
                    0
                }
            } ?: 0
        // This fills AppSettings.appMode only while it is null. A missing or non-numeric cached
        // string falls back to Constants.codeFirst.
        if (AppSettings.appMode == null) {
            AppSettings.appMode = PrefsHelper.SharedPrefsCache().getData(
                this,
                "SHARED_PREF_APP_MODE",
                "cache_data"
            )?.let { it.parseIntOrNull() } ?: Constants.codeFirst
        }
        // A null appMode is compared as Constants.codeFirst.toInt(); only a match with codeSecond
        // takes the stub branch.
        if ((AppSettings.appMode
                ?: Constants.codeFirst.toInt()) == Constants.codeSecond
        ) {
            val binding = binding!! as LottieBinding
            binding.stub.layoutResource = R.layout.layout_transition_us_stock
            binding.stub.inflate()

            // The stub layout stays visible for 1500 ms on the main looper. Then the next screen
            // opens and every activity in this affinity finishes.
            Handler(Looper.getMainLooper()).postDelayed({
                openActivityUsStockHome()
                finishAffinity()
            }, 1500)

        } else {
            // The two branches differ only in the string resource they send and the DateFormatter
            // mode, which is 1 for pro and 0 otherwise.
            if (appMode == 1) {
                resources.getString(R.string.pro_mode_analytics).let {
                    switchAppMode(it)
                }
                resources.getString(R.string.pro_mode_analytics).let {
                    logModeAnalytics(it, "ma_user_app_mode_state")
                }
                DateFormatter.setMode(1, this)
            } else {
                resources.getString(R.string.lite_mode_analytics).let {
                    switchAppMode(it)
                }
                resources.getString(R.string.lite_mode_analytics).let {
                    logModeAnalytics(it, "ma_user_app_mode_state")
                }
                DateFormatter.setMode(0, this)
            }
            val typedValue = TypedValue()
            // Mode 1 plays the lite-to-pro animation and any other value plays pro-to-lite, each
            // resolved through a theme attribute so that each theme can supply its own file.
            if (appMode == 1) {
                theme.resolveAttribute(R.attr.animation_transition_lite_to_pro, typedValue, true)
            } else {
                theme.resolveAttribute(R.attr.animation_transition_pro_to_lite, typedValue, true)
            }
            val animationDrawableResId = typedValue.resourceId
            val binding = binding!! as LottieBinding
            binding.animationView.setAnimation(animationDrawableResId)
            // In this branch nothing else moves on from the screen, so leaving it is up to
            // TransitionEndListener, which gets this activity.
            binding.animationView.addAnimatorListener(TransitionEndListener(this))

        }
    }
}
