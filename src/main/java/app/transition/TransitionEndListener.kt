/*
 * When a transition animation ends, opens one of two main activities chosen by the activity's
 * appMode. Selected deep-link extras from the transition activity's intent are forwarded, and then
 * the transition activity finishes. Launching goes through NavigationHelper.startActivity, which
 * shows a page-not-found toast if the launch fails. Only the end callback does any work.
 */
package app.transition

import android.animation.Animator
import android.os.Build
import app.navigation2.NavigationHelper
import id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity

/**
 * Listener untuk akhir animasi transisi
 * Menangani navigasi ke Main Activity berdasarkan appMode
 */
class TransitionEndListener(
    private val activity: TransitionActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val context = activity.context
        val intent = activity.intent
        val appMode = activity.appMode

        // With a null context nothing is started and no transition override is applied, but the
        // activity is still finished below.
        if (context != null) {
            // Only appMode 1 selects the pro MainActivity; any other value, for example 0 or 2,
            // opens the lite one.
            val mode = if (appMode == 1) 1 else 0

            // Determine target activity based on mode
            var mainActivityClassName =
                if (mode == 0) "id.co.alrozo.feature.main.lite.MainActivity"
                else "id.co.alrozo.feature.main.pro.MainActivity"

            // Parse deep link extras if exists
            val deepLinkExtra = intent.getStringExtra("KEY_NAME_GO_TO_ACTIVITY")
            // For MARKET_DETAIL, all five extras (symbol, pair, id, name, logoUrl) must be
            // present, since a missing one throws NullPointerException through !!. WD_IDR and
            // DEPO_IDR forward only the marker key, and any other value or no extra forwards
            // nothing.
            val deepLinkMap = if (deepLinkExtra != null) {
                when (deepLinkExtra) {
                    "MARKET_DETAIL" -> hashMapOf(
                        "KEY_NAME_GO_TO_ACTIVITY" to deepLinkExtra,
                        "symbol" to intent.getStringExtra("symbol")!!,
                        "pair" to intent.getStringExtra("pair")!!,
                        "id" to intent.getStringExtra("id")!!,
                        "name" to intent.getStringExtra("name")!!,
                        "logoUrl" to intent.getStringExtra("logoUrl")!!
                    )

                    "WD_IDR", "DEPO_IDR" -> hashMapOf("KEY_NAME_GO_TO_ACTIVITY" to deepLinkExtra)

                    else -> null
                }
            } else {
                null
            }

            // Start main activity
            NavigationHelper.startActivity(context, mainActivityClassName, deepLinkMap)

            // Disable transition animation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Override type 0 with zero enter and exit resources turns off the opening
                // animation on API 34 and up; older versions get the same zeros below.
                activity.overrideActivityTransition(0, 0, 0)
            } else {
                activity.overridePendingTransition(0, 0)
            }
        }

        // Always finish activity
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
