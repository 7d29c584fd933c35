/*
 * Opens the fund history screen with optional filters, except that a withdraw_idr type is
 * redirected to the IDR transaction detail destination. A Java-facing constructor rebuilds the
 * Kotlin defaults from a bit mask, so both ways of building it end with the same defaults, and
 * validate asks for login only, not KYC.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

import java.util.HashMap

/**
 * historyTab is never null. The Java constructor falls back to "0" both when bit 8 is set and when
 * a null historyTab is passed, so defaults = 0 with historyTab null still gives "0". typeOrderTab
 * becomes TYPE_OPEN_ORDER only when bit 64 is set, so a null passed with that bit clear stays
 * null.
 */
@Keep
class HistoryNavigationContract(
    @JvmField var type: String? = null,
    @JvmField var referenceId: String? = null,
    @JvmField var asset: String? = null,
    val historyTab: String = "0",
    var coinName: String? = null,
    var coinDisplayName: String? = null,
    val typeOrderTab: String? = TYPE_OPEN_ORDER,
    val pairId: String? = null,
    val sourcePage: String? = null,
) : NavigationContract() {

    /**
     * The same form for Java callers, with a mask of the values left at their defaults: bit n
     * stands for the n-th value in declaration order (1 = type … 256 = sourcePage); [marker] is
     * not read.
     */
    constructor(
        type: String?, referenceId: String?, asset: String?, historyTab: String?, coinName: String?,
        coinDisplayName: String?, typeOrderTab: String?, pairId: String?, sourcePage: String?,
        defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        if (defaults and 1 != 0) null else type,
        if (defaults and 2 != 0) null else referenceId,
        if (defaults and 4 != 0) null else asset,
        if (defaults and 8 != 0 || historyTab == null) "0" else historyTab,
        if (defaults and 16 != 0) null else coinName,
        if (defaults and 32 != 0) null else coinDisplayName,
        if (defaults and 64 != 0) TYPE_OPEN_ORDER else typeOrderTab,
        if (defaults and 128 != 0) null else pairId,
        if (defaults and 256 != 0) null else sourcePage,
    )

    /**
     * The comparison is exact and case-sensitive, so "WITHDRAW_IDR" falls through to the history
     * screen.
     */
    override fun getDestinationClass(isPro: Boolean): String =
        if (type == WITHDRAW_IDR) {
            IdrTransactionDetailNavigationContract().getDestinationClass(isPro)
        } else {
            "id.co.alrozo.feature.fund.history.ui.HistoryActivity"
        }

    override fun validate(isPublic: Boolean?): HashMap<String, Boolean> {
        return hashMapOf(
            "is_login" to true,
            "is_kyc_verified" to false,
        )
    }

    companion object {
        private const val WITHDRAW_IDR = "withdraw_idr"
        const val TYPE_OPEN_ORDER = "open"
        const val TYPE_ORDER_HISTORY = "closed"
        const val PAGE_SUCCESS_TRADE_LITE = "success_trade_lite"
    }
}
