/*
 * Answers withdraw-related AnalyticsListener callbacks. Each callback runs one WithdrawApi call
 * through ServiceCaller.fetchModel and hands the outcome to the given listener. The API client and
 * the ServiceCaller are both built from context on first use, then reused by every callback. Each
 * callback builds a block that takes the token fetchModel supplies and makes the request. The
 * callbacks share no other state and need no call order.
 */
package withdraw

import android.content.Context
import app.analytics.callback.AnalyticsListener
import app.background.ApiClientFactory
import app.background.ServiceCaller
import plugin.LegacyPluginBase
import withdraw2.WithdrawApi

class BankAccountRepository(val context: Context) : AnalyticsListener{

    /**
     * Built at the first getWithdrawRepo call. Kotlin's lazy locks by default, so only one client
     * is created even when callbacks race.
     */
    private val withdrawRepo = lazy {
        ApiClientFactory.createClient(context).create(WithdrawApi::class.java)
    }

    private val requestRunner = lazy { ServiceCaller(context) }

    internal fun getWithdrawRepo(): WithdrawApi = this
        .withdrawRepo.value

    /**
     * Every callback reaches ServiceCaller through here, so all of them share one instance per
     * repository.
     */
    fun getRequestRunner(): ServiceCaller {
        return requestRunner.value
    }

    /** [getRequestRunner] under the name the withdraw account store calls it by. */
    fun executor(): ServiceCaller = getRequestRunner()

    override fun onTradeEvent(
        userAccountLabel: String,
        paymentChannel: String,
        userAccountNumber: String,
        listener: LegacyPluginBase<*>
    ) {
        // Creates an account from label, channel and number. The last two request arguments are
        // always empty strings.
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().createAccount(token, userAccountLabel, paymentChannel, userAccountNumber, "", "")
        }, callback = listener)
    }

    override fun onSessionEvent(listener: LegacyPluginBase<*>) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().getEwalletTransferMethods(token)
        }, callback = listener)
    }

    override fun onErrorEvent(code: String, channel: String, listener: LegacyPluginBase<*>) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().getWithdrawConfirmation(token, code, channel)
        }, callback = listener)
    }

    override fun onOrderEvent(listener: LegacyPluginBase<*>, code: String) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().getWithdrawConfig(token, code)
        }, callback = listener)
    }

    override fun onPaymentEvent(listener: LegacyPluginBase<*>, phoneNumber: String) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().withdrawPulsa(token, phoneNumber)
        }, callback = listener)
    }

    override fun onTransferEvent(listener: LegacyPluginBase<*>, id: String) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().deleteAccount(token, id)
        }, callback = listener)
    }

    override fun onDepositEvent(listener: LegacyPluginBase<*>) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().getBankTransferMethods(token)
        }, callback = listener)
    }

    override fun onWithdrawEvent(listener: LegacyPluginBase<*>) {
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().getTransferMethods(token)
        }, callback = listener)
    }

    override fun onReportEvent(
        listener: LegacyPluginBase<*>,
        amount: String,
        code: String,
        channel: String,
        currency: String,
        map: HashMap<out Any?, out Any?>?,
    ) {
        // Arguments go in the order amount, currency, code, channel, which differs from this
        // method's own parameter order. The map cast is unchecked, so its entries are not checked
        // to be strings here.
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().submitRupiahWithdraw(
                token,
                amount,
                currency,
                code,
                channel,
                @Suppress("UNCHECKED_CAST") (map as Map<String, String>?),
            )
        }, callback = listener)
    }

    override fun onVerificationEvent(
        id: String,
        userAccountLabel: String,
        paymentChannel: String,
        userAccountNumber: String,
        listener: LegacyPluginBase<*>
    ) {
        // Updates the account named by id with the new label, channel and number.
        getRequestRunner().fetchModel({ token ->
            getWithdrawRepo().updateAccount(
                token,
                id,
                userAccountLabel,
                paymentChannel,
                userAccountNumber
            )
        }, callback = listener)
    }

}
