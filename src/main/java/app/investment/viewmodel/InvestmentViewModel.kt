package app.investment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.dca.model.DcaAmountConfig
import app.dca.model.DcaAvailableAsset
import app.dca.model.DcaDateConfig
import app.dca.model.DcaFormSubmitResponse
import app.dca.model.DcaPaymentOption
import app.dca.model.DcaRegistrationConfigResponse
import app.dca.model.TransactionFrequencyConfig
import app.transaction.ResultHolder
import app.transaction.SessionLoader
import listeners.ItemActionListener
import java.math.BigDecimal
import java.math.RoundingMode

class InvestmentViewModel(val repository: ItemActionListener) : ViewModel() {
  var amount = ""
  var monthlyInvestment = "0"
  var paymentOption: DcaPaymentOption? = null
  var selectedAsset: DcaAvailableAsset? = null
  var options: MutableList<String?> = ArrayList()
  var installments: MutableList<DcaAvailableAsset> = ArrayList()
  var displayValue: String = ""
  var durationDays: Int? = null
  var durationUnit: DcaDateConfig? = null
  var depositMethod: TransactionFrequencyConfig? = null
  var selectedMonth: String? = null
  var currencyCode: String? = null
  var amountConfig: DcaAmountConfig? = null

  /** The fields above under the names the DCA setup and confirmation screens read them by. */
  var inputForm: DcaPaymentOption?
    get() = paymentOption
    set(value) { paymentOption = value }
  var selectedPaymentOption: DcaPaymentOption?
    get() = paymentOption
    set(value) { paymentOption = value }
  var selectedOption: DcaAvailableAsset?
    get() = selectedAsset
    set(value) { selectedAsset = value }
  var period: DcaAmountConfig?
    get() = amountConfig
    set(value) { amountConfig = value }
  var selectedPaymentMethod: DcaPaymentOption?
    get() = paymentOption
    set(value) { paymentOption = value }
  /** The picked start date (epoch seconds as text): the submit sends [amount] as start_date and the activity saves it as KEY_START_DATE. */
  var startDate: String
    get() = amount
    set(value) { amount = value }
  /** The date config the set-up screen reads; [durationUnit] holds it. */
  var dateConfig: DcaDateConfig?
    get() = durationUnit
    set(value) { durationUnit = value }
  /** The coin's image, saved as KEY_COIN_IMAGE and handed to the success screen. */
  var coinIconUrl: String?
    get() = currencyCode
    set(value) { currencyCode = value }
  var isAgree = false
  var recurringTemplate: String? = null
  /** The picked frequency's count and its unit (e.g. "MONTH"). */
  var duration: Int? = null
  var frequencyUnit: String? = null

  /** The set-up screen's Next (step [type] 0): the form already holds its values, so it goes on to [next] (confirmation or wallet link). */
  fun saveDepositRequest(type: Int, next: () -> Unit) = next()

  /** The deposit fee [calculateTotalCost] works out. */
  fun calculateDepositFee(): BigDecimal = calculateTotalCost()
  var investmentResult: MutableLiveData<ApiResult<DcaRegistrationConfigResponse?>> =
      MutableLiveData()
  var feeState: MutableLiveData<*> = SessionLoader.sessionAnchor
  var depositState: MutableLiveData<*> = ResultHolder.anchor
  var depositResult: MutableLiveData<ApiResult<DcaFormSubmitResponse?>> = MutableLiveData()
  val depositResultAlias: MutableLiveData<ApiResult<DcaFormSubmitResponse?>> = depositResult
  var messageResult: MutableLiveData<String?> = MutableLiveData<String?>()
  val messageResultAlias: MutableLiveData<String?> = messageResult

  /** Monthly investment times the percentage deposit fee plus the fixed fee, or the fixed fee alone when no deposit fee is set. */
  fun calculateTotalCost(): BigDecimal {
    val feeString = paymentOption?.depositFee

    if (!feeString.isNullOrEmpty()) {
      // Throws NumberFormatException unless monthlyInvestment is a plain number, so it must never
      // be left blank.
      val investmentAmount = BigDecimal(monthlyInvestment)
      // A depositFee that is present but not numeric counts as 0%, leaving only the fixed fee.
      val feePercentage = paymentOption?.depositFee?.toDoubleOrNull() ?: 0.0
      // Percent to fraction at four decimals, HALF_UP, e.g. 1.5 gives 0.0150; rates under 0.005%
      // round to zero.
      val normalizedFeePercentage =
          BigDecimal(feePercentage)
              .divide(BigDecimal(100))
              .setScale(4, RoundingMode.HALF_UP)
      val fixedFee = paymentOption?.fee?.toDoubleOrNull() ?: 0.0
      val feeAmount = BigDecimal(fixedFee)

      // Example: 1000000 at 1.5% plus fixed fee 2500 gives 15000 + 2500 = 17500.
      return investmentAmount.multiply(normalizedFeePercentage).add(feeAmount)
    }
    // Here the fee string is parsed directly, so a non-numeric fee throws instead of becoming 0.
    return BigDecimal(paymentOption?.fee ?: "0")
  }
}
