/*
 * Declares an event-callback interface with ten abstract methods, each taking a
 * LegacyPluginBase<*> and up to four strings, plus default methods with descriptive parameter
 * names that forward to those methods. Each default passes its arguments on in the same order it
 * received them. So the meaning of a str slot is set by whichever default calls that event.
 * onOrderEvent, onTransferEvent and onWithdrawEvent have no default forwarding to them.
 */
package app.analytics.callback

import java.util.HashMap
import plugin.LegacyPluginBase

/**
 * Event callbacks for analytics. Every method also receives the LegacyPluginBase<*> that triggered
 * the event. The plain str parameters carry no names, so their order must match what implementers
 * expect.
 */
interface AnalyticsListener {
    /**
     * createWithdrawAccount fills str, str2 and str3 with the account label, address and name.
     */
    fun onTradeEvent(str: String, str2: String, str3: String, legacyPluginBase: LegacyPluginBase<*>)

    fun onSessionEvent(legacyPluginBase: LegacyPluginBase<*>)

    /**
     * checkBank puts the account id in str and the amount in str2.
     */
    fun onErrorEvent(str: String, str2: String, legacyPluginBase: LegacyPluginBase<*>)

    fun onOrderEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onPaymentEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onTransferEvent(legacyPluginBase: LegacyPluginBase<*>, str: String)

    fun onDepositEvent(legacyPluginBase: LegacyPluginBase<*>)

    fun onWithdrawEvent(legacyPluginBase: LegacyPluginBase<*>)

    /**
     * submitWithdraw sends the two-factor value, amount, account id and data sign as str to str4,
     * and hashMap may be null.
     */
    fun onReportEvent(
        legacyPluginBase: LegacyPluginBase<*>,
        str: String,
        str2: String,
        str3: String,
        str4: String,
        hashMap: HashMap<out Any?, out Any?>?
    )

    /**
     * updateWithdrawAccount passes the account id, label, model and name here in that order.
     */
    fun onVerificationEvent(
        str: String,
        str2: String,
        str3: String,
        str4: String,
        legacyPluginBase: LegacyPluginBase<*>
    )

    /** The withdraw requests under the names the withdraw screens call them by. */
    fun loadAccounts(callback: LegacyPluginBase<*>) = onSessionEvent(callback)

    /**
     * The request forwards unchanged to onDepositEvent, so the implementer's deposit handler
     * serves it.
     */
    fun loadMethods(callback: LegacyPluginBase<*>) = onDepositEvent(callback)

    fun checkBank(accountId: String, amount: String, callback: LegacyPluginBase<*>) =
        onErrorEvent(accountId, amount, callback)

    fun createWithdrawAccount(
        accountLabel: String,
        accountAddress: String,
        accountName: String,
        callback: LegacyPluginBase<*>
    ) = onTradeEvent(accountLabel, accountAddress, accountName, callback)

    fun updateWithdrawAccount(
        accountId: String,
        accountLabel: String,
        accountModel: String,
        accountName: String,
        callback: LegacyPluginBase<*>
    ) = onVerificationEvent(accountId, accountLabel, accountModel, accountName, callback)

    /**
     * providerCode arrives as the str of onPaymentEvent.
     */
    fun getProviderPulsa(callback: LegacyPluginBase<*>, providerCode: String) = onPaymentEvent(callback, providerCode)

    fun submitWithdraw(
        plugin: LegacyPluginBase<*>,
        twoFactor: String,
        amount: String,
        accountId: String,
        dataSign: String,
        extra: HashMap<out Any?, out Any?>?
    ) = onReportEvent(plugin, twoFactor, amount, accountId, dataSign, extra)
}
