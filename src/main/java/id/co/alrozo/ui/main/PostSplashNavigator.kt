/*
 * On analytics-startup completion, stops the splash countdown and posts the next-screen routing to
 * the main thread after the countdown's remaining milliseconds.
 */
package id.co.alrozo.ui.main

import android.os.Handler
import android.os.Looper
import app.startup.AnalyticsBootstrap

class PostSplashNavigator(context: SplashScreenActivity) :
    AnalyticsBootstrap.InitCallback {
    private val ctx = context

    override fun onComplete() {
        ctx.splashTimer.cancel()

        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({ ctx.routeToNextScreen(ctx) }, ctx.remainingMillis)

    }
}
