/*
 * Reacts to each state of the conversion config request. Empty shows the loader. Success copies
 * the IDR and USD limits into the activity and reapplies the current currency type. Failure and
 * any other state hide the loader, and Failure also shows its message as a toast.
 */
package conversion.form

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConversionConfigWrapper
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity
import toast.showToast

class ConversionStateObserver(
    private val activity: ConversionActivity
) : Function1<ApiResult<ResponseUnifiedModel<ConversionConfigWrapper>>, Unit> {

    override fun invoke(it: ApiResult<ResponseUnifiedModel<ConversionConfigWrapper>>) {
        with(activity) {
            when (it) {
                is ApiResult.Empty -> showLoading(true)

                is ApiResult.Success -> {
                    it.data?.let { data ->
                        dismissLoading()
                        val config = data.returnBody
                        config?.let {
                            val cfg = it.conversionConfig
                            // A missing config or limit becomes zero, and the submit checks
                            // compare amounts against that value directly.
                            mMinIdr = cfg?.minIdr?.toLong() ?: 0
                            mMaxIdr = cfg?.maxIdr?.toLong() ?: 0
                            mMinUsdt = cfg?.minUsd?.toDouble() ?: 0.0
                            mMaxUsdt = cfg?.maxUsd?.toDouble() ?: 0.0

                            // Called with the unchanged current type, after all four limits are
                            // stored.
                            ConversionActivity.applyCurrencyType(this, mCurrencyType)
                        }
                    }
                }

                is ApiResult.Failure -> {
                    dismissLoading()
                    showToast(it.message ?: "", 102)
                }

                else -> dismissLoading()
            }
        }
    }
}
