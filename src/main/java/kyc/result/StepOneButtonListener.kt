/*
 * On click, closes KYC step one through StepOneActivity.finishActivity; if that throws, including
 * when the fragment is detached or hosted elsewhere, the trace is printed and any attached
 * activity finishes with RESULT_CANCELED.
 */
package kyc.result

import android.app.Activity
import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.StepOneActivity
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import ui.binding4.TabPagerBinding

class StepOneButtonListener(
    private val binding: TabPagerBinding, private val fragment: ResultFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val m = fragment.requireActivity()
            (m as StepOneActivity).finishActivity()
        } catch (t: Throwable) {
            t.printStackTrace()
            fragment.activity?.setResult(Activity.RESULT_CANCELED)
            fragment.activity?.finish()
        }
    }
}
