/*
 * Click handler on the address step that focuses the first section, starts the province timer and
 * marks the province step. It then launches ProvinceActivity through the fragment's
 * provinceLauncher.
 */
package app.kyc.form2

import analytics.Analytics
import android.content.Intent
import android.view.View
import app.screenstate.ScreenAction
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ui.binding4.ScrollFormBinding

class ProvinceClick(
    private val binding: ScrollFormBinding,
    private val fragment: AddressFragment
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(v: View) {
        binding.sectionOne.requestFocus()
        Analytics.startTimer("ma_kyc_address_province_duration")
        fragment.step = ScreenAction.Province
        val i = Intent(fragment.getHostContext(), ProvinceActivity::class.java)
        // The result arrives through the callback registered with provinceLauncher, not here.
        fragment.provinceLauncher.launch(i, null)
    }
}
