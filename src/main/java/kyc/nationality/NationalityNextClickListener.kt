/*
 * Marks step 3, which the state observer reads to open identity guidance, then calls onNext.
 */
package kyc.nationality

import android.view.View
import id.co.alrozo.feature.kyc.ui.stepone.nationality.NationalityFragment

class NationalityNextClickListener(
    private val fragment: NationalityFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.stepIndex = 3
        fragment.viewModel.onNext()
    }
}
