package app.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Pair
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.viewmodel.VerificationOption
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import database2.PrefsHelper
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import java.util.concurrent.Callable
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The app's shared helpers: number formatting of prices and amounts,
 * parsing of what the user typed, view visibility, the verification screens' factories and a few
 * small device helpers. An instance is the listener that ignores what it is told.
 *
 * Formats: rupiah ([formatRupiah], [formatRupiahFee]) group thousands with "." and show decimals after ","; coin and
 * dollar amounts ([formatCoinAmount], [formatPrice], [formatPriceToScale]) group with "," and show decimals after ".". Text that is not a
 * number is shown as it is ("-" for none).
 */
class SharedHelpers : OnChartValueSelectedListener, tracking.CompletionCallback, app.listeners.ActionListener {

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {}

    override fun onNothingSelected() {}

    override fun c(e: Exception) {}

    override fun d() {}

    override fun onAction() {}

    companion object {
        private const val MAX_DECIMALS = 8

        /**
         * Runs a DAO's [callable] (which opens its own transaction) on the I/O dispatcher, for the
         * suspending DAO methods of app.cache.db.
         */
        @JvmStatic
        suspend fun <R> executeOnIo(db: RoomDatabase, callable: Callable<R>): R =
            withContext(Dispatchers.IO) { callable.call() }

        /** The screen's width and height in pixels, set by LivenessSdk.initSdk. */
        @JvmField
        var screenWidth: Int = 0

        @JvmField
        var screenHeight: Int = 0

        private fun number(value: Any?): BigDecimal? = when (value) {
            null -> null
            is BigDecimal -> value
            is Number -> BigDecimal(value.toString())
            else -> value.toString().trim().takeIf { it.isNotEmpty() }?.toBigDecimalOrNull()
        }

        private fun format(value: BigDecimal, grouping: Char, decimal: Char, minDecimals: Int, maxDecimals: Int): String {
            val symbols = DecimalFormatSymbols(Locale.US).apply {
                groupingSeparator = grouping
                decimalSeparator = decimal
            }
            val pattern = "#,##0" + (if (maxDecimals > 0) "." + "0".repeat(minDecimals) + "#".repeat(maxDecimals - minDecimals) else "")
            return DecimalFormat(pattern, symbols).apply { roundingMode = RoundingMode.DOWN }.format(value)
        }

        private fun plain(value: Any?): String = value?.toString() ?: "-"

        /** A rupiah amount, e.g. "1234567.5" gives "1.234.567,5"; whole amounts show no decimals. */
        @JvmStatic
        fun formatRupiah(value: Any?, pairId: String?): String {
            val n = number(value) ?: return plain(value)
            return format(n, '.', ',', 0, MAX_DECIMALS)
        }

        /** A rupiah fee, e.g. "2500" gives "2.500"; text that is not a number throws NumberFormatException. */
        @JvmStatic
        fun formatRupiahFee(value: String): String = format(BigDecimal(value.trim()), '.', ',', 0, MAX_DECIMALS)

        /** A coin amount, e.g. "1234.5" gives "1,234.5", with up to 8 decimals. */
        @JvmStatic
        fun formatCoinAmount(value: Any?): String {
            val n = number(value) ?: return plain(value)
            return format(n, ',', '.', 0, MAX_DECIMALS)
        }

        /**
         * A dollar or coin price, two decimals at least, e.g. "1234.5" gives "1,234.50"; ungrouped when [grouped] is false.
         * A grouped price of a rupiah pair or currency is written as [formatRupiah] writes it, as [formatPriceToScale] does, so [parseAmount] reads it back;
         * an ungrouped one is its plain number ("648000000", "0.5"), as the pro trade form's rupiah price field takes it.
         */
        @JvmStatic
        fun formatPrice(value: Any?, currency: String?, grouped: Boolean): String {
            val n = number(value) ?: return plain(value)
            if (currency.orEmpty().endsWith("idr", ignoreCase = true)) return if (grouped) formatRupiah(n, currency) else n.stripTrailingZeros().toPlainString()
            val text = format(n, ',', '.', 2, MAX_DECIMALS)
            return if (grouped) text else text.replace(",", "")
        }

        /** A price to [scale] decimals (8 when unknown), grouped with ","; rupiah pairs use [formatRupiah]. */
        @JvmStatic
        fun formatPriceToScale(value: Any?, pairId: String?, scale: Int?, option: Any?): String {
            val n = number(value) ?: return plain(value)
            if (pairId != null && pairId.endsWith("idr", ignoreCase = true)) return formatRupiah(n, pairId)
            val decimals = scale?.takeIf { it >= 0 } ?: MAX_DECIMALS
            return format(n, ',', '.', decimals, decimals)
        }

        /** A minimum amount in its currency: rupiah through [formatRupiah], others through [formatPrice]. */
        @JvmStatic
        fun formatMinimumAmount(value: Any?, currency: String?): String =
            if (currency.equals("idr", ignoreCase = true)) formatRupiah(value, null) else formatPrice(value, currency, true)

        /** A volume, e.g. "1234567.891" gives "1,234,567.89". */
        @JvmStatic
        fun formatVolume(value: Any?): String {
            val n = number(value) ?: return plain(value)
            return format(n, ',', '.', 0, 2)
        }

        /** [value] cut (not rounded) to [scale] decimals, as plain text without trailing zeros. */
        @JvmStatic
        fun truncateDecimals(scale: Int, value: Any?): String {
            val n = number(value) ?: return plain(value)
            return n.setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        }

        /** [value] to [scale] decimals, rounded up when [roundUp], else cut; plain text, zeros kept ("0.0" at 1 stays "0.0"). */
        @JvmStatic
        fun scaleDecimals(value: Any?, scale: Int, roundUp: Boolean): String {
            val n = number(value) ?: return plain(value)
            return n.setScale(scale, if (roundUp) RoundingMode.UP else RoundingMode.DOWN).toPlainString()
        }

        /** [value] cut to [precision] decimals (8 when unknown). */
        @JvmStatic
        fun truncateAmount(value: Any?, precision: Int?): String = truncateDecimals(precision?.takeIf { it >= 0 } ?: MAX_DECIMALS, value)

        /** [value] cut to the 8 decimals a trade pair's amounts keep. */
        @JvmStatic
        fun truncateAmount(value: Any?, pair: String?): String = truncateDecimals(MAX_DECIMALS, value)

        /** A number as plain text without exponent or trailing zeros, e.g. 1.0E-5 gives "0.00001". */
        @JvmStatic
        fun toPlainNumber(value: String?): String = number(value)?.stripTrailingZeros()?.toPlainString() ?: plain(value)

        /** The whole number in typed rupiah text, e.g. "Rp 1.234.567" gives 1234567; 0 when there is none. */
        @JvmStatic
        fun parseWholeRupiah(value: String?): Long = value.orEmpty().filter { it.isDigit() }.toLongOrNull() ?: 0L

        /**
         * Coin text as a plain number text; "0" when empty. A "," is the decimal mark in text without
         * a ".", as the lite trade writes amounts ("0,0075" gives "0.0075"), and a grouping
         * mark otherwise, as [formatPrice] writes prices ("1,234.50" gives "1234.50").
         */
        @JvmStatic
        fun normalizeAmount(value: String?): String = value.orEmpty().let { if ('.' in it) it.replace(",", "") else it.replace(',', '.') }.trim().ifEmpty { "0" }

        /**
         * Formatted rupiah text back to the number a field edits, e.g. "1.234,5" gives 1234.5; empty
         * or unreadable text gives 0. Text whose "." is no rupiah thousands mark is a dollar or coin
         * amount as [formatPrice], [formatCoinAmount] and [formatPriceToScale] write it, or a plain number: "41,000.50" and "0.5" give 41000.5 and 0.5.
         */
        @JvmStatic
        fun parseAmount(value: String?): BigDecimal = value.orEmpty().trim().let { text ->
            (if ('.' in text && !text.matches(RUPIAH)) text.replace(",", "") else text.replace(".", "").replace(",", ".")).toBigDecimalOrNull() ?: BigDecimal.ZERO
        }

        private val RUPIAH = Regex("-?[1-9][0-9]{0,2}(\\.[0-9]{3})+(,[0-9]*)?")

        /** The quote currency of a pair, e.g. "btc_idr" gives "idr". */
        @JvmStatic
        fun quoteCurrency(pair: String): String = pair.substringAfterLast('_').lowercase(Locale.ROOT)

        @JvmStatic
        fun showView(view: View?) {
            view?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun hideView(view: View?) {
            view?.visibility = View.GONE
        }

        /** The view model's coroutine scope, cancelled when the view model is cleared. */
        @JvmStatic
        fun viewModelScopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

        /** [dp] in pixels on this device. */
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

        /** The screen's width and height in pixels. */
        @JvmStatic
        fun screenSize(context: Context): Pair<Int, Int> {
            val metrics: DisplayMetrics = context.resources.displayMetrics
            return Pair(metrics.widthPixels, metrics.heightPixels)
        }

        /** The key texts of the liveness report are kept as written; nothing is decoded here. */
        @JvmStatic
        fun reportKey(text: String): String = text

        /** A value the liveness engine stored under [key], null when none. */
        @JvmStatic
        fun readLivenessValue(context: Context, key: String): String? =
            context.getSharedPreferences(LIVENESS_STORE, Context.MODE_PRIVATE).getString(key, null)

        @JvmStatic
        fun writeLivenessValue(context: Context, key: String, value: String?) {
            context.getSharedPreferences(LIVENESS_STORE, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }

        private const val LIVENESS_STORE = "liveness_engine"

        /** Fails when a provided dependency is missing. */
        @JvmStatic
        fun checkProvided(value: Any?): Any = checkNotNull(value) { "Cannot return null from a non-@Nullable provider method" }

        /** Whether an AssertionError comes from Android's failing getsockname on a closed socket. */
        @JvmStatic
        fun isAndroidGetsocknameError(error: AssertionError): Boolean = error.message?.contains("getsockname failed") == true

        /** The names of the KYC timers (see analytics.Analytics) that a KYC run measures. */
        @JvmStatic
        fun kycTimerNames(): List<String> = KYC_TIMERS

        private val KYC_TIMERS = listOf(
            "ma_kyc_general_duration", "ma_kyc_terms_and_agreement_duration",
            "ma_kyc_step_1_duration", "ma_kyc_step_1_nationality_duration", "ma_kyc_step_1_ocr_camera_duration",
            "ma_kyc_step_1_ocr_photo_review_duration", "ma_kyc_step_1_ocr_result_duration",
            "ma_kyc_step_1_ocr_nik_duration", "ma_kyc_step_1_ocr_nik_expired_until_duration",
            "ma_kyc_step_1_kitas_camera_duration", "ma_kyc_step_1_kitas_photo_review_duration",
            "ma_kyc_step_1_kitas_niora_duration", "ma_kyc_step_1_kitas_expired_until_duration",
            "ma_kyc_step_2_duration", "ma_kyc_personal_full_name_duration", "ma_kyc_personal_place_of_birth_duration",
            "ma_kyc_personal_date_of_birth_duration", "ma_kyc_personal_gender_duration",
            "ma_kyc_personal_occupation_duration", "ma_kyc_personal_mother_name_duration",
            "ma_kyc_address_country_duration", "ma_kyc_address_detail_duration", "ma_kyc_address_province_duration",
            "ma_kyc_address_city_duration", "ma_kyc_address_postal_code_duration",
            "ma_kyc_relation_relative_name_duration", "ma_kyc_relation_relationship_duration",
            "ma_kyc_relation_relative_phone_number_duration", "ma_kyc_financial_income_per_year_duration",
            "ma_kyc_financial_source_of_funds_duration", "ma_kyc_financial_account_purpose_duration",
            "ma_kyc_financial_monthly_trading_budget_duration", "ma_kyc_financial_account_holder_duration",
            "ma_kyc_financial_npwp_type_duration", "ma_kyc_financial_npwp_duration",
            "ma_kyc_step_3_duration", "ma_kyc_step_3_liveness_duration", "ma_kyc_step_3_liveness_duration_preview",
        )

        /**
         * The screen of each verification method, built by class name (as a FragmentFactory
         * does), so these helpers do not depend on the verification screens.
         */
        @JvmStatic
        fun verificationScreens(): Map<VerificationOption, () -> Fragment> = mapOf(
            VerificationOption.PHONE to verificationScreen("PhoneVerificationFragment"),
            VerificationOption.CITCALL to verificationScreen("CitCallVerificationFragment"),
            VerificationOption.WHATSAPP to verificationScreen("WhatsappVerificationFragment"),
            VerificationOption.SMS to verificationScreen("SMSVerificationFragment"),
            VerificationOption.GAUTH to verificationScreen("GAVerificationFragment"),
            VerificationOption.EMAIL to verificationScreen("EmailVerificationFragment"),
        )

        private fun verificationScreen(name: String): () -> Fragment = {
            Class.forName("id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.$name")
                .getDeclaredConstructor().newInstance() as Fragment
        }

        /** Adds to [config] that the compressed image be at most [maxFileSizeKB] kilobytes. */
        @JvmStatic
        fun limitFileSize(config: compression.CompressionConfig, maxFileSizeKB: Int) {
            config.constraints.add(compression.SizeConstraint(maxFileSizeKB * 1024L))
        }

        /** PHONE_OR_GAUTH made concrete: Google Authenticator when the user turned it on at login, else the phone. */
        @JvmStatic
        fun resolvePhoneOrGauth(context: Context): VerificationOption =
            if (PrefsHelper.PrefsReader().getString(context, "SHARED_PREF_KEY_IS_GAUTH_ENABLE", "additional_data").toBoolean())
                VerificationOption.GAUTH
            else
                VerificationOption.PHONE

        /** Whether a verification goes through Google Authenticator: the method's active flag says so. */
        @JvmStatic
        fun isGauthVerification(purpose: String?, activeFlag: Boolean?): Boolean = activeFlag == true
    }
}
