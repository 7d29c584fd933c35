/*
 * Applies each exchange-rate result to the conversion form. On success it stores the buy and sell
 * rates as strings on the activity and copies them as doubles into the view model. It then shows
 * the buy rate for type 101, or the sell rate otherwise, formatted with formatToIdr in the
 * subtitle. A failure shows its message as a toast, and other states hide the loader.
 */
package conversion.form

import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.conversion.ConversionRateResponse
import app.ui.common.formatToIdr
import id.co.alrozo.conversion.R
import id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity
import toast.showToast

class RateObserver(
    private val activity: ConversionActivity
) : Function1<ApiResult<ResponseUnifiedModel<ConversionRateResponse>>, Unit> {

    override fun invoke(it: ApiResult<ResponseUnifiedModel<ConversionRateResponse>>) {
        with(activity) {
            when (it) {
                is ApiResult.Success -> {
                    it.data?.let {
                        val body = it.returnBody
                        body?.let {
                            val rate = it.conversionRateUsdIdr
                            // A missing rate object or field becomes "0", which parses to 0.0
                            // below.
                            usdtBuyIdr = rate?.buy ?: "0"
                            usdtSellIdr = rate?.sell ?: "0"

                            getViewModel().buyRate = usdtBuyIdr.toDouble()
                            getViewModel().sellRate = usdtSellIdr.toDouble()

                            // Chosen by the currency type in effect when this result arrives.
                            val rateFormatted = if (mCurrencyType == 101) {
                                usdtBuyIdr.formatToIdr()
                            } else {
                                usdtSellIdr.formatToIdr()
                            }

                            binding!!.subtitle.setText(
                                resources.getString(
                                    R.string.conversion_rate,
                                    rateFormatted
                                )
                            )

                        }
                    }
                }

                is ApiResult.Failure -> {
                    showToast(it.message ?: "", 102)
                }

                else -> dismissLoading()
            }
        }
    }
}
