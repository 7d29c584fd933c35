/*
 * Click handler that finishes the activity hosting the intro fragment, closing the screen.
 */
package kyc.intro

import android.view.View
import id.co.alrozo.usstock.kyc.ui.intro.IntroKycFragment

class CloseIntroClickHandler(
    private val fragment: IntroKycFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.requireActivity().finish()
    }

}
