/*
 * Both callbacks mark the guidance as shown and then open step one: onStart with "username" and
 * onStop with "address". The mark is set whichever one the sheet fires.
 */
package app.withdraw6

import app.listeners.LifecycleListener
import app.util.markDepositProGuidanceShown
import id.co.alrozo.feature.fund.wd.coin.ui.intro.IntroductionWDCoinActivity

class WdCoinIntroCallbacks(
    private val activity: IntroductionWDCoinActivity
) : LifecycleListener {
    override fun onStart() {
        activity.markDepositProGuidanceShown()
        activity.openWdStep1("username")
    }

    override fun onStop() {
        activity.markDepositProGuidanceShown()
        activity.openWdStep1("address")
    }
}
