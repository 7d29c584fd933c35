/*
 * Each run reads the stored address and passes its provinceId to onProvinceId within the caller's
 * coroutine.
 */
package app.kyc.form2

import android.content.Context

class ProvinceIdCoroutine(
    private val viewModel: AddressViewModel,
    private val context: Context,
    private val onProvinceId: (String) -> Unit
) {
    suspend fun run() {
        val addressData = viewModel.repository.getAddress(context)
        onProvinceId(addressData.provinceId)
    }
}
