/*
 * Takes a province id and starts CityActivity through the fragment's cityLauncher, passing the id
 * as the KEY_NAME_PROVINCE_ID extra.
 */
package app.kyc.form2

import android.content.Intent
import id.co.alrozo.core.core_common.shared_activity.city.CityActivity
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CitySelectHandler(
    private val fragment: AddressFragment
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(data: String) {
        val intent = Intent(fragment.getHostContext(), CityActivity::class.java)
        intent.putExtra("KEY_NAME_PROVINCE_ID", data)
        // The null second argument is the launch options; the result returns through whatever
        // callback cityLauncher was registered with.
        fragment.cityLauncher.launch(intent, null)
    }
}
