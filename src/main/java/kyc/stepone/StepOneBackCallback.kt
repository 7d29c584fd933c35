/*
 * Handles back presses on the step-one screen and is enabled from construction. While the fragment
 * back stack has entries it pops one. Otherwise it checks identity and KITAS data in a coroutine
 * and finishes with that verdict.
 */
package kyc.stepone

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.util.ViewFinder
import coroutines.CoroutineLauncher
import id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity

class StepOneBackCallback(private val activity: StepOneActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            CoroutineLauncher.launch(ViewFinder.lifecycleScope(activity), null, {
                val isVerified = StepOneActivity.validateIdentityAndKitas(activity)
                // The verdict travels as IS_VERIFIED in a RESULT_OK intent, which is set before
                // finish() so the caller receives it.
                val intent = Intent().apply {
                    putExtra("IS_VERIFIED", isVerified)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }, 3)
        }
    }

}
