/*
 * On a tap, opens a bottom sheet on the intro activity. Its WdCoinIntroCallbacks mark the guidance
 * as shown and open step one.
 */
package app.withdraw6

import android.view.View
import app.ui.search.BottomSheetDialogs
import id.co.alrozo.feature.fund.wd.coin.ui.intro.IntroductionWDCoinActivity

class IntroClickHandler(
    private val activity: IntroductionWDCoinActivity
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        BottomSheetDialogs.show(activity, WdCoinIntroCallbacks(activity))
    }
}
