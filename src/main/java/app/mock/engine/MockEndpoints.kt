package app.mock.engine

import app.mock.assets.MockAssetReader
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLDecoder
import kotlin.reflect.KClass
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

/**
 * Endpoint mock map.
 * ================
 * PANDUAN TAMBAH ENDPOINT BARU:
 * ================================================================
 * 1. Tambahkan baris ke MOCK_ROUTE_RESPONSES:
 *    "/path/fragment" to "nama-file-json.json"
 *
 * Untuk sub-route ber-parameter:
 * - Key harus berupa KELAS/CLASS (contoh: MarketOrderApi::class)
 * - Tambahkan factory-nya ke dalam MOCK_ROUTE_FACTORIES
 * =================================================================================================
 */
object MockEndpoints {

    /**
     * Map path → nama asset JSON (jika String) atau sub-route (jika Class Prefix).
     */
    val MOCK_ROUTE_RESPONSES: HashMap<String, Any> = hashMapOf(

        "/dca/payment-methods" to "dca-payment-methods.json",
        "/dca/detail" to "dca-detail.json",
        "/history/deposit" to "history.json",
        "/history/withdraw" to "history-withdraw.json",
        "/feature-status" to "feature-status.json",
        "/user" to UserApi::class,
        "/finance" to "finance.json",

        // 1. Profile //
        "/profile" to ProfileApi::class,

        "/profile/favorite-coin/get" to ProfileApi::class,
        // A pair starred or un-starred (profile/favorite-coin/add, profile/favorite-coin/remove):
        // with their last word they score above the key above, which answers an error.
        "/profile/favorite-coin/add" to "favorite-coin.json",
        "/profile/favorite-coin/remove" to "favorite-coin.json",
        "/market/category" to ProfileApi::class,

        "/market/pairs" to ProfileApi::class,
        // The signed-in user's profile (GET profile): a KYC-approved user. With "v3" and two more
        // words it scores above "/profile" (0.4 to 0.33) and below 0.3 for profile/x-y paths;
        // profile/feedback, which has no key, takes it too (0.33). The photo changed or removed here is kept (ProfilePhotoApi).
        "/v3/profile/signed-in" to ProfilePhotoApi::class,
        // The market list (api/v3/market/pairs) and its categories (api/v3/market/category); with
        // "v3" they score above the two keys above, which answer an error.
        "/v3/market/pairs" to "market-pairs.json",
        "/v3/market/category" to "market-category.json",

        // 2. General //
        "/general/version" to "version.json",
        // The countries a picker refuses (general/blocked-country), and the nationality list
        // (general/country), which would otherwise take the blocked list by closest match.
        "/general/blocked-country" to "blocked-country.json",
        "/general/country" to "general-country.json",
        // The cities of the province asked (general/city?province_id=).
        "/general/city" to CityApi::class,
        // The provinces of the address pickers (general/province): a plain list.
        "/general/province" to "general-province.json",
        // The KYC form's lists: jobs (general/job), relatives (general/relative) and identity
        // documents (general/document-options-kredibel).
        "/general/job" to "general-job.json",
        "/general/relative" to "general-relative.json",
        "/general/document-options-kredibel" to "general-document-options-kredibel.json",
        // The KYC financial page's lists: yearly income, source of funds, purpose of the account
        // (general/reason-opening-account, above general/reason), monthly trading budget and who
        // will use the account.
        "/general/yearly-income" to "general-yearly-income.json",
        "/general/source-of-fund" to "general-source-of-fund.json",
        "/general/reason-opening-account" to "general-reason-opening-account.json",
        "/general/monthly-trading-budget" to "general-monthly-trading-budget.json",
        "/general/will-use-account" to "general-will-use-account.json",
        // The older KYC form sent (profile/verify). The added word keeps it above the signed-in
        // profile's key (0.4 to 0.33) and profile/verify-liveness below its own key; profile/verify-phone,
        // which has none, takes it (0.33).
        "/profile/verify/kyc" to "profile-verify.json",
        // KYC step one's card number checked (profile/validation_nik, nik=): an ID card's NIK is 16 digits, a passport's or
        // KITAS's number 6 to 12 letters and digits with a letter
        "/profile/validation_nik" to ValidateNikApi::class,
        // The KTP's photo read (vision/ocr-base64: 0.6; before, no key reached 0.3): the card's fields, whatever photo is sent.
        "/vision/ocr-base64" to "ocr-base64.json",
        // The KYC data sent from the terms screen (profile/verify-liveness).
        // Without "profile", so that profile/verify-phone and the like do not match it.
        "/verify-liveness" to "verify-liveness.json",
        "/general/text-delete-acount-confirm" to "text-delete-acount-confirm.json",
        "/general/text-before-delete-acount-confirm" to "text-before-delete-acount-confirm.json",
        "/profile/new-delete-account-confirm" to DeleteAccountApi::class,

        // 3. Pre Register //
        "" to PreRegisterApi::class,
        "/new-pre-register" to CancelMarketOrderApi::class,

        // 4. New Register //
        "/new-register" to "new-register.json",
        // The sign-up's codes (new-register), checked (codesRefused): the path's words and one of its own score 0.6 there, above the key
        // above (0.5), and 0.5 on new-pre-register, below its own key (0.6).
        "/v3/new-register/codes" to NewRegisterApi::class,

        // 5. Pre Login //
        "/auth/is-using-idp" to "is-using-idp.json",
        "/auth/validate-login" to "validate-login.json",

        // 6. Login //
        "/auth/login" to "validate-login.json",
        "/auth/pin/request" to "create-pin.json",
        // The PIN's requests (auth/pin/request, verify, reset, refresh-token, change): with "v3" this
        // key scores above the one above for each of them (0.43 to 0.8) and PinVerifyApi answers by the path.
        "/v3/auth/pin/request" to PinVerifyApi::class,
        "/auth/forgot-password" to "forgot-password.json",

        // 6a. Account (profile/change-phone, profile/change-password, profile/unlock-submit-pin).
        // Keys without "profile": with it, profile/current-phone, verify-phone and the like
        // would match them too. The number changed is kept (CurrentPhoneApi).
        "/change-phone" to CurrentPhoneApi::class,
        // The account's phone (profile/current-phone: 0.6; the keys of the other profile/x-phone paths score 0.33 there, and it 0.33 on theirs).
        "/profile/current-phone" to CurrentPhoneApi::class,
        "/change-password" to ChangePasswordApi::class,
        "/unlock-submit-pin" to UnlockAccountApi::class,
        // The phone confirmed by the code sent to it (profile/verify-phone).
        "/verify-phone" to PhoneVerifyApi::class,
        // Name, birth place and birth date (profile/save-additional-profile).
        "/save-additional-profile" to "save-additional-profile.json",
        // Signing out: the device's push token cleared (update-fcm-token), then the session ended
        // (auth/logout).
        "/update-fcm-token" to "update-fcm-token.json",
        "/auth/logout" to "auth-logout.json",
        // A lost phone's new number and reason (profile/lost-phone), then with the email code.
        "/lost-phone" to LostPhoneApi::class,
        // The delete-account confirmation email (profile/delete-account-sendmail) and the account
        // recovery email (profile/request-recovery-acount, so spelled by the app).
        "/delete-account-sendmail" to "delete-account-sendmail.json",
        "/request-recovery-acount" to "request-recovery-account.json",
        // A change of email or phone data (profile/modify-data-liveness)
        "/modify-data-liveness" to "modify-data-liveness.json",
        // The referral page: code, link, totals and reward periods (GET referral)
        "/referral" to "referral.json",
        // The older referral page: its texts and the code (GET referral/detail)
        "/referral/detail" to "referral-detail.json",
        // The invited friends and the collected rewards (referral/downline, referral/commission)
        "/referral/downline" to ReferralDownlineApi::class,
        "/referral/commission" to ReferralDownlineApi::class,
        // The password of a sign-up through Google (pre-register-create-password)
        "/pre-register-create-password" to "pre-register-create-password.json",
        // Lost authenticator: gauth/reset-gauth (LostGAuthActivity).
        "/gauth/reset-gauth" to "reset-gauth.json",
        // Turning the authenticator on: its key and URL (profile/enable-gauth), then the code from
        // the authenticator (gauth/enable_step_1) and the one sent by SMS (gauth/enable_step_2).
        "/profile/enable-gauth" to "gauth-config.json",
        "/gauth/enable-step" to GAuthEnableApi::class,
        // Turning the authenticator off (gauth/disable-gauth): with its code, checked as above.
        "/gauth/disable-gauth" to GAuthEnableApi::class,
        // A code sent by SMS (send-otp, otp/send-otp): the OTP answer with a new uuid.
        "/send-otp" to "send-otp.json",
        // A missed call placed (send-call): the number it comes from, whose last four digits are the code (0.4 there; 0.29 on
        // otp/send-call-changedata, which /send-otp keeps).
        "/send-call/missed" to "send-call.json",

        // 7. Biometric //
        "biometric/challenge" to "challenge.json",

        // ========== STOCK ROUTES ==========
        "/api/v1/account-balance" to "account-balance.json",
        "/api/v1/account-info" to AccountInfoApi::class,
        "/api/v1/conversion" to ConversionApi::class,
        // The US-stock NTA history (api/v1/nta, 1 to the conversion's 0.5): nta-history.json's activities of the type= sent.
        "/api/v1/nta" to NtaApi::class,
        "/api/v1/conversion-rate" to "conversion-rate.json",
        "/api/v1/asset" to "asset.json",
        "/api/v1/config/kyc" to KycConfigApi::class,
        "/api/v1/config/conversion" to "stock-conversion-config.json",
        "/v1/config/trade" to "stock-trade-config.json",
        "" to TradeConfigApi::class,
        "/api/v1/convert" to ConvertApi::class,
        "/v1/orders/market" to MarketOrderApi::class,
        "/v1/orders/cancel" to CancelOrderRequest::class,
        "/v1/orders" to "history-trade.json",
        // The orders of the status, side and stock sent (api/v1/orders): this key scores above the one above
        // (0.75 to 0.67), and an order's path (api/v1/orders/{id}) takes it too; the paths beside it keep their keys.
        "/api/v1/orders/list" to OrderListApi::class,
        // A market order kept under its own id (api/v1/orders/market) and its cancel closing it (api/v1/orders/cancel, /{id}):
        // these keys score above /v1/orders/market and /v1/orders/cancel (1 to 0.75, 0.8 to 0.6; the demo's stock responses
        // answer the first as before); on api/v1/orders and its order paths they tie with the list's key, met first, which keeps them.
        "/api/v1/orders/market" to StockOrderApi::class,
        "/api/v1/orders/cancel" to StockOrderApi::class,
        "/api/v1/chart" to ChartApi::class,
        // Market detail candles (crypto pairs): chartapi.ChartApi / chartloader.DetailUpdateCoroutine
        "/chart/history" to CandleHistoryApi::class,
        "/api/v1/market-info" to "market-info.json",
        // A pair's market detail (market/data): price, 24h figures and pairs, of the pair asked
        "/market/data" to MarketDataApi::class,
        // The pairs the price widget offers (general/pairs)
        "/general/pairs" to "general-pairs.json",
        // Price alarms: the config (limit, percentage options), the user's list and an alarm added
        "/alarm/get-config-alarm" to "alarm-config.json",
        "/alarm/get-list-alarm" to PriceAlarmApi::class,
        "/alarm/add-update-alarm" to PriceAlarmApi::class,
        // Alarms deleted from the list's edit mode (alarm/delete-alarm: 0.5, the other alarm keys 0.17; before, none reached 0.3), kept deleted for the run.
        "/alarm/delete-alarm" to PriceAlarmApi::class,
        // News of an asset, or of all (news-app): the news tagged with the asset sent, page by page
        "/news-app" to NewsApi::class,
        // An open order's detail (order/detail/open) and its cancel (market/cancel, kept: PendingOrderApi)
        "/order/detail/open" to "open-order-detail.json",
        "/market/cancel" to PendingOrderApi::class,
        // A crypto order placed (market/buy, market/sell: the order sent) and a pair's open orders
        // (market/pending-order, by the pair sent); without "v3", so that they beat /v3/market/pairs
        // for these paths and score below 0.3 for the other market/ paths.
        "/market/buy" to CryptoOrderApi::class,
        "/market/sell" to CryptoOrderApi::class,
        "/market/pending-order" to PendingOrderApi::class,
        // A pair's trade info (trade?pair=): the coin, balances and the order book, of the pair asked
        "/trade" to MarketDataApi::class,
        // The pro market detail's external markets (market/external: market-external.json, every pair's, which the tab
        // filters by the pair's coin; above /v3/market/category, 0.5 to 0.4) and its history tab (trade/history, the pair's).
        "/market/external" to "market-external.json",
        "/trade/history" to MarketDataApi::class,
        // Quick buy's config of a pair: limits, fees and suggested amounts (deposit-idr/v1/onramp/config)
        "/deposit-idr/v1/onramp/config" to "onramp-config.json",
        // Quick buy's order sent (deposit-idr/v1/onramp/checkout), kept for its pending payment
        "/deposit-idr/v1/onramp/checkout" to OnrampApi::class,
        // Quick buy pending and history: one path each for the list and, with an id query, the detail
        "/deposit-idr/v1/onramp/pending" to OnrampApi::class,
        "/deposit-idr/v1/onramp/history" to OnrampApi::class,
        // Saved rupiah withdraw accounts (withdraw/rupiah/accounts); without "withdraw" so that
        // the other withdraw/rupiah/ paths do not match it.
        "/rupiah/accounts" to "withdraw-accounts.json",
        "/rupiah/bank-methods" to "withdraw-bank-methods.json",
        "/rupiah/ewallet-methods" to "withdraw-ewallet-methods.json",
        "/rupiah/methods" to "withdraw-methods.json",
        // The withdraw config of the account_id= sent (WithdrawAccountApi)
        "/rupiah/config" to WithdrawAccountApi::class,
        "/rupiah/confirmation" to WithdrawConfirmationApi::class,
        "/rupiah/account/create" to "withdraw-account-create.json",
        "/rupiah/account/delete" to "withdraw-account-delete.json",
        "/rupiah/pulsa" to "withdraw-pulsa-provider.json",
        // The accounts listed, one added and one deleted: with "withdraw" each key scores above the
        // path's key above (0.6 to 0.4, 0.67 to 0.5); account/update, which takes the added keys, goes on.
        "/withdraw/rupiah/accounts" to WithdrawAccountApi::class,
        "/withdraw/rupiah/account/create" to WithdrawAccountApi::class,
        "/withdraw/rupiah/account/delete" to WithdrawAccountApi::class,
        // The deposit methods (with the count of pending deposits), a rupiah deposit created (kept for the
        // run) and the pending deposits: GET lists them, POST gives the one of the id sent
        "/deposit/channels" to RupiahDepositApi::class,
        "/deposit/configs" to "deposit-configs.json",
        "/deposit/create-deposit" to RupiahDepositApi::class,
        "/deposit/pending" to RupiahDepositApi::class,
        // A direct transfer opened from the method list (deposit/open-deposit: due as the fixture's pending deposits); its "I have paid" asks for the
        // confirmation already sent (deposit/detail-confirmation, sent when the deposit was opened); the transfer confirmation sent
        // (deposit/confirmation), and the no-invoice one's last confirmation (the one sent, DepositConfirmationApi) and deposit methods.
        "/deposit/open-deposit" to RupiahDepositApi::class,
        "/deposit/detail-confirmation" to RupiahDepositApi::class,
        "/deposit/confirmation" to DepositConfirmationApi::class,
        "/deposit/last-confirmation" to DepositConfirmationApi::class,
        "/deposit/confirmation-method" to "deposit-confirmation-method.json",
        // A transaction of a DCA plan (dca/transactions/detail).
        "/dca/transactions/detail" to "dca-transaction-detail.json",
        // A DCA plan's transactions (dca/list-transactions), which would otherwise take the
        // transaction detail by closest match.
        "/dca/list-transactions" to "dca-list-transactions.json",
        // The DCA dashboard's active and inactive plans (dca/list-active-dca, dca/list-inactive-dca).
        "/dca/list-active-dca" to DcaApi::class,
        "/dca/list-inactive-dca" to DcaApi::class,
        "/dca/wallet-subscription" to "dca-wallet-subscription.json",
        // A DCA plan (dca/detail), its transactions (dca/list-transactions) and a transaction
        // (dca/transactions/detail), by the id sent. With "v3" each key scores above the path's key
        // above (0.75 to 0.5, 0.8 to 0.6) and below the other dca/ paths' own keys.
        "/v3/dca/detail" to DcaApi::class,
        "/v3/dca/list-transactions" to DcaApi::class,
        "/v3/dca/transactions/detail" to DcaApi::class,
        // A DCA plan set up (dca/create): the new plan's id; the plan is kept, listed and given by its id (DcaApi).
        "/dca/create" to DcaApi::class,
        // A DCA plan stopped (dca/cancel, by dca_id=): the plan answered stopped and kept so for the run (DcaApi); "dca" and
        // "cancel" score 0.5 there, above "/v3/dca/detail" (0.4).
        "/dca/cancel" to DcaApi::class,
        "/dca/registration-config" to "dca-registration-config.json",
        // The DCA dashboard (dca/dashboard): the portfolio of each coin and the limit of active plans; "dca" and "dashboard"
        // score 0.5 there, above "/v3/dca/detail" (0.4), which answered none.
        "/dca/dashboard" to "dca-dashboard.json",
        // In-app notification history (notifications/history, by page) and the earn summary card
        // (earn/asset-summary).
        "/notifications/history" to NotificationHistoryApi::class,
        "/earn/asset-summary" to "earn-asset-summary.json",
        // Earn portfolio: the staked list (earn/portfolio, the stakes of the asset and status sent), a stake's detail (earn/portfolio/detail)
        // and its rewards (earn/history/interest), of the stake sent.
        "/earn/portfolio" to EarnPortfolioApi::class,
        "/earn/portfolio/detail" to EarnStakeApi::class,
        "/earn/history/interest" to EarnStakeApi::class,
        // A stake of the staking form (earn/stake): the answer carries no data; the stake is kept for the earn portfolio.
        "/earn/stake" to EarnPortfolioApi::class,
        // An unstake (earn/unstake): the amount unstaked, of the stake sent.
        "/earn/unstake" to EarnStakeApi::class,
        // The lite home tab (GET home): promo banners and announcements.
        "/home" to "home.json",
        // The crypto withdraw: the coin config of its form (withdraw/get-send-coin-config, the coin's), the
        // saved addresses (finance/get-saved-address-withdraw, with those added) and the withdrawal (finance/withdraw, kept for the run).
        "/withdraw/get-send-coin-config" to SendCoinConfigApi::class,
        "/get-saved-address-withdraw" to SavedAddressApi::class,
        "/finance/withdraw" to CoinWithdrawApi::class,
        // A withdrawal cancelled from the pro wallet history, a coin's or rupiah's (finance/batal_withdraw: above /finance/withdraw, 0.6 to 0.4).
        "/finance/batal_withdraw" to WithdrawCancelApi::class,
        // A saved address changed or added (finance/post-saved-address, finance/update-address: an
        // added one is kept, as the form sends it in full there).
        "/post-saved-address" to SavedAddressApi::class,
        "/update-address" to SavedAddressApi::class,
        // A saved address deleted from the list's edit mode (finance/delete-saved-address: 0.5; before, none reached 0.3), kept deleted for the run;
        // without "finance", so that finance/reorder-saved-address scores below 0.3 on it, as before.
        "/delete-saved-address" to SavedAddressApi::class,
        // The fund history list (finance/history: the rows of the type= sent, and a coin's when coin= is
        // sent, from the offset on)
        // and a transaction of it (finance/history-detail).
        "/finance/history" to FinanceHistoryApi::class,
        "/finance/history-detail" to FinanceHistoryDetailApi::class,
        // The portfolio screen (portfolio): totals, allocation, daily performance and returns.
        "/portfolio" to "portfolio.json",
        // The wallet's profit and loss of each coin (pnl-coin).
        "/pnl-coin" to "pnl-coin.json",
        // The order history: one path for the list and, with an order_id query, an order's detail.
        "/order/history/order" to OrderHistoryApi::class,
        // A withdrawal cancelled from the fund history's detail, a rupiah or coin one (withdraw/rupiah/cancel), or its email sent again
        // (withdraw/rupiah/resend-email); short keys, so that withdraw/rupiah/submit matches neither.
        "/rupiah/cancel" to WithdrawCancelApi::class,
        "/rupiah/resend" to "withdraw-rupiah-resend-email.json",
        // A rupiah withdrawal sent after its verification (withdraw/rupiah/submit), kept for the run.
        "/rupiah/submit" to RupiahWithdrawApi::class,
        // A coin of the wallet (finance/asset-detail: the coin asked, from asset-detail.json; rupiah's,
        // coin=idr, has its own fixture) and its deposit address (finance/generate-address: the
        // currency's on the network sent).
        "/finance/asset-detail" to AssetDetailApi::class,
        "/finance/generate-address" to GenerateAddressApi::class,
        // The deposit screen's rules and memo of a coin (deposit/get-deposit-info: the currency's).
        "/deposit/get-deposit-info" to DepositInfoApi::class,
        // The account screens: the new address (profile/edit-profile), the profile photo removed
        // or changed (profile/remove-photo, profile/change-photo), the emergency lock
        // (auth/lock-account/device) and the emergency contact's reasons (general/reason).
        "/edit-profile" to "edit-profile.json",
        "/remove-photo" to ProfilePhotoApi::class,
        "/change-photo" to ProfilePhotoApi::class,
        "/lock-account/device" to "lock-account-device.json",
        "/general/reason" to "general-reason.json",
        "testing" to ChartApi::class,
        // The chat room (support's live chat): opened (chatroom/open_chatroom), a message sent
        // (chatroom/send_message) and its history page (chatroom/history) with the messages sent
        "/chatroom/open_chatroom" to ChatRoomApi::class,
        "/chatroom/send_message" to ChatRoomApi::class,
        "/chatroom/history" to ChatRoomApi::class,
        // A coin's staking total on its wallet detail (earn/total-staking: 0.6, the earn keys 0.17).
        "/earn/total-staking" to EarnTotalApi::class,
        // The price alarm email switch of the app settings (profile/get-subscription: 0.6) and its change (profile/subscription:
        // 0.5, above the signed-in profile's 0.33), kept for the run.
        "/profile/get-subscription" to SubscriptionApi::class,
        "/profile/subscription" to SubscriptionApi::class,
        // The help links (general/link_help_zendesk: 0.67), each on this machine.
        "/general/link_help_zendesk" to "help-link.json",
        // The private socket's connection token (private_ws/v1/generate_token), which the main screens fetch and keep.
        "/private_ws/v1/generate_token" to "private-ws-token.json",
        // A coin withdrawal's recipient checked: an exchange user's (finance/check-internal-address: 0.67) and a whitelisted
        // address (finance/check-whitelist-coin-address: 0.71; the first key scores 0.38 there).
        "/finance/check-internal-address" to AddressCheckApi::class,
        "/finance/check-whitelist-coin-address" to AddressCheckApi::class,
        // The notification settings' filters (notification-filter: 0.5) and their change (notification-filter/set: 0.4), kept for the run.
        "/notification-filter" to NotificationFilterApi::class,
    )

    /** The route map as the mock interceptor reads it. */
    val routeResponses get() = MOCK_ROUTE_RESPONSES

    /** The factory map as the mock interceptor reads it. */
    val routeFactories get() = MOCK_ROUTE_FACTORIES

    object UserApi
    object ProfileApi
    object PreRegisterApi
    object DeleteAccountApi
    object CancelMarketOrderApi
    object AccountInfoApi
    object KycConfigApi
    object ValidateNikApi
    object ConversionApi
    object MarketOrderApi
    object ConvertApi
    object CancelOrderRequest
    object TradeApi
    object ChartApi
    object CandleHistoryApi
    object TradeConfigApi
    object ChangePasswordApi
    object UnlockAccountApi
    object PinVerifyApi
    object PhoneVerifyApi
    object GAuthEnableApi
    object OnrampApi
    object OrderHistoryApi
    object OrderListApi
    object StockOrderApi
    object FinanceHistoryDetailApi
    object AssetDetailApi
    object SendCoinConfigApi
    object GenerateAddressApi
    object DepositInfoApi
    object FinanceHistoryApi
    object SavedAddressApi
    object MarketDataApi
    object PriceAlarmApi
    object ChatRoomApi
    object NotificationHistoryApi
    object NewsApi
    object DcaApi
    object WithdrawConfirmationApi
    object CityApi
    object EarnPortfolioApi
    object EarnStakeApi
    object LostPhoneApi
    object ReferralDownlineApi
    object WithdrawAccountApi
    object PendingOrderApi
    object RupiahDepositApi
    object CryptoOrderApi
    object RupiahWithdrawApi
    object CoinWithdrawApi
    object WithdrawCancelApi
    object NtaApi
    object EarnTotalApi
    object SubscriptionApi
    object AddressCheckApi
    object NotificationFilterApi
    object DepositConfirmationApi
    object ProfilePhotoApi
    object CurrentPhoneApi
    object NewRegisterApi

    /**
     * Factory map kelas route → factory function.
     */
    /** The coin addresses added in this process (SavedAddressApi). */
    private val addedAddresses: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The saved coin addresses changed in this process, by id: the fields sent (SavedAddressApi); a test that changes some clears them after. */
    val editedAddresses: MutableMap<String, Map<String, String>> = java.util.concurrent.ConcurrentHashMap()

    /** The saved coin addresses deleted in this process, by id, saved-address-withdraw.json's too (SavedAddressApi); a test that deletes some clears them after. */
    val deletedAddresses: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The price alarms added in this process (PriceAlarmApi); a test that adds some clears them after. */
    val addedAlarms: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The price alarms deleted in this process, by id (PriceAlarmApi), alarm-list.json's too; a test that deletes some clears them after. */
    val deletedAlarms: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The amounts of the quick buys checked out in this process, by order id (OnrampApi), and when each one's payment expires: a day on, as onramp-history-detail.json's orders. */
    private val checkouts: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
    private val deadlines: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    /** The details of the crypto market orders placed in this process, by order id, and how many orders were placed (CryptoOrderApi). */
    private val placedOrders: MutableMap<String, JSONObject> = java.util.concurrent.ConcurrentHashMap()
    private val ordersPlaced = java.util.concurrent.atomic.AtomicInteger()

    /** The rupiah withdraw accounts added in this process and not deleted (WithdrawAccountApi), and how many were added. */
    private val addedAccounts: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())
    private val accountsAdded = java.util.concurrent.atomic.AtomicInteger()

    /** withdraw-accounts.json's accounts deleted in this process, by id (WithdrawAccountApi); a test that deletes one clears them after. */
    val deletedAccounts: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** When the fixtures' pending deposits and quick buy were made, as this process takes them: when it started; each is due a day after. */
    private val fixturesMade = System.currentTimeMillis() / 1000

    /** The newest dates of finance-history.json's rows, onramp-history.json's orders and notifications-history.json's notifications (epoch seconds), which recent() brings to 1-2 days ago. */
    private const val HISTORY_NEWEST = 1765800000L
    private const val ONRAMP_NEWEST = 1751273819L
    private const val NOTIFICATIONS_NEWEST = 1700000000L

    /**
     * A fixture row's dates of late: the fields named (epoch seconds; none, empty or 0, stays) moved on by whole days, as many as
     * bring its fixture's newest date to 1-2 days ago, so that a list's last 30 days hold the rows and their order and times of day stay.
     */
    private fun recent(row: JSONObject, newest: Long, vararg fields: String) = row.apply {
        fields.forEach { field -> optString(field).toLongOrNull()?.takeIf { it > 0 }?.let { put(field, "${it + ((System.currentTimeMillis() / 1000 - newest) / 86400 - 1) * 86400}") } }
    }

    /** The newest dates of the US-stock history's fixtures (epoch seconds): history-trade.json's and history-trade-closed.json's orders, the conversions
     * (conversion-history*.json, whose ids keep one date in each) and nta-history.json's activities, which recentStock() brings to 1-2 days ago. */
    const val OPEN_ORDERS_NEWEST = 1705287600L
    const val CLOSED_ORDERS_NEWEST = 1705460400L
    const val CONVERSIONS_NEWEST = 1705399200L
    private const val NTA_NEWEST = 1797040800L

    /** As recent(), for the US-stock history's dates: an ISO date-time (its day moved, its time, fraction and offset kept) or epoch milliseconds. */
    fun recentStock(row: JSONObject, newest: Long, vararg fields: String) = row.apply {
        val days = (System.currentTimeMillis() / 1000 - newest) / 86400 - 1
        fields.forEach { field -> optString(field).takeIf { it.isNotEmpty() && it != "0" }?.let { put(field, it.toLongOrNull()?.let { ms -> "${ms + days * 86400000}" } ?: "${java.time.LocalDate.parse(it.take(10)).plusDays(days)}${it.drop(10)}") } }
    }

    /** Whether a US-stock history row's date (ISO or epoch milliseconds) lies from the start= to the end= sent (ISO, on the offset sent or, with none,
     * this device's zone, as the screens send them); a bound not sent is open. */
    fun sentRange(url: String, date: String): Boolean {
        val millis = { at: String -> at.toLongOrNull() ?: runCatching { java.time.OffsetDateTime.parse(at).toInstant().toEpochMilli() }
            .getOrElse { java.time.LocalDateTime.parse(at).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() } }
        return millis(date) in (queryParam(url, "start")?.ifEmpty { null }?.let(millis) ?: Long.MIN_VALUE)..(queryParam(url, "end")?.ifEmpty { null }?.let(millis) ?: Long.MAX_VALUE)
    }

    /** The rupiah deposits created in this process (RupiahDepositApi); a test that creates some clears them after. */
    val createdDeposits: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The profile photo sent in this process (ProfilePhotoApi), null while none is or once removed; a test that changes it clears it after. */
    @Volatile var profilePhoto: String? = null

    /** The phone number sent by profile/change-phone in this process (CurrentPhoneApi), null while none is; a test that changes it clears it after. */
    @Volatile var changedPhone: String? = null

    /** The transfer confirmation last sent without an invoice (DepositConfirmationApi), as deposit/last-confirmation gives it; a test that sends one clears it after. */
    @Volatile var lastConfirmation: JSONObject? = null

    /** The rupiah and coin withdrawals sent in this process, by transaction id (RupiahWithdrawApi, CoinWithdrawApi). */
    private val sentWithdrawals: MutableMap<String, JSONObject> = java.util.concurrent.ConcurrentHashMap()

    /** finance-history.json's withdrawals cancelled in this process, by id (WithdrawCancelApi); a test that cancels one clears them after. */
    val cancelledWithdrawals: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** A withdrawal cancelled: so its detail and the fund history give it. */
    private fun cancelled(row: JSONObject) = row.put("status", "cancelled").put("status_description", "Cancelled").put("status_background", "#FDE3E3")

    /** The fund history's rows of this process, oldest first: crypto market orders filled (CryptoOrderApi) and withdrawals sent (RupiahWithdrawApi, CoinWithdrawApi). */
    private val historyRows: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The stakes made in this process (EarnPortfolioApi), as earn/portfolio lists them; a test that makes some clears them after. */
    val madeStakes: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The stakes unstaked in this process, by stake_id, earn-portfolio.json's too (EarnStakeApi), unbonding from then on; a test that unstakes some clears them after. */
    val unstakedStakes: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The DCA plans set up in this process, by id, as dca/detail gives them (DcaApi); a test that sets some up clears them after. */
    val createdPlans: MutableMap<String, JSONObject> = java.util.concurrent.ConcurrentHashMap()

    /** The DCA plans stopped in this process (DcaApi), by id, with when (epoch seconds); a test that stops some clears them after. */
    val stoppedPlans: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()

    /** The crypto limit orders placed in this process (CryptoOrderApi), listed after market-pending-order.json's; a test that places some clears them after. */
    val openOrders: MutableList<JSONObject> = java.util.Collections.synchronizedList(mutableListOf())

    /** The open orders cancelled in this process, by order id (PendingOrderApi); a test that cancels some clears them after. */
    val cancelledOrders: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The chat room messages sent in this process (ChatRoomApi); a test that sends some clears them after. */
    val chatMessages: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The email subscriptions changed in this process, by type (SubscriptionApi); a test that changes some clears them after. */
    val subscriptions: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    /** The notification filters sent in this process, by type_mobile (NotificationFilterApi); a test that sends some clears them after. */
    val notificationFilters: MutableMap<String, Boolean> = java.util.concurrent.ConcurrentHashMap()

    val MOCK_ROUTE_FACTORIES: Map<KClass<*>, (fullPath: String, body: String, urlIncludeQueryParam: String) -> () -> String> = mapOf(

        UserApi::class to { fullPath, _, _ ->
            SampleOrderResponse(fullPath)
        },
        ProfileApi::class to { _, _, _ ->
            ErrorResponse
        },

        // Pre Register
        PreRegisterApi::class to { fullPath, body, urlIncludeQueryParam ->
            OtpSendResponse(fullPath, body, urlIncludeQueryParam)
        },
        DeleteAccountApi::class to { fullPath, body, _ ->
            DeleteAccountLoader(fullPath, body)
        },
        CancelMarketOrderApi::class to { _,body , _ ->
            PreRegisterLoader(body)
        },

        ChangePasswordApi::class to { _, body, _ ->
            PhoneCodeLoader(body, "change-password.json")
        },
        UnlockAccountApi::class to { _, body, _ ->
            PhoneCodeLoader(body, "unlock-account.json")
        },
        // The PIN: a PIN set (request's pin) is kept for the process; the PIN check (verify, with the
        // second factor's code if any) and the token refresh take the PIN kept (the account's, all
        // sixes, while none is); a forgotten PIN is replaced (reset's new_pin) once its code passes,
        // with the account's state; a change takes the current PIN (pin) as the check does and keeps
        // its new_pin; other paths go on (auth/logout has its own key).
        PinVerifyApi::class to { _, body, url ->
            when {
                "pin/verify" in url -> PhoneCodeLoader(body, "verify-pin.json")
                "pin/refresh-token" in url -> PhoneCodeLoader(body, "pin-refresh-token.json")
                "pin/reset" in url -> PhoneCodeLoader(body, "validate-login.json")
                "pin/request" in url -> { { PhoneCodeLoader.pin = URLDecoder.decode(body.substringAfter("pin=").substringBefore('&'), "UTF-8"); MockAssetReader.read("create-pin.json") } }
                "pin/change" in url -> PhoneCodeLoader(body, "create-pin.json")
                else -> { { "" } }
            }
        },
        PhoneVerifyApi::class to { _, body, _ -> PhoneCodeLoader(body, "verify-phone.json") },
        // A lost phone's number and reason go on to the verification; sent again with its email code, the code is checked.
        LostPhoneApi::class to { _, body, _ -> if ("email_otp=" in body) PhoneCodeLoader(body, "lost-phone.json") else { { MockAssetReader.read("lost-phone.json") } } },
        GAuthEnableApi::class to { _, body, _ -> PhoneCodeLoader(body, "gauth-enable.json") },

        ConvertApi::class to { fullPath, body, _ ->
            ConvertLoader(fullPath, body)
        },

        TradeConfigApi::class to { fullPath, _, _ ->
            StockKycLoader(fullPath)
        },
        ConversionApi::class to { _, _, urlIncludeQueryParam ->
            ConversionHistoryLoader(urlIncludeQueryParam)
        },

        KycConfigApi::class to { fullPath, _, _ ->
            StockKycConfigLoader(fullPath)
        },
        ValidateNikApi::class to { _, body, _ ->
            {
                val valid = formFields(body)["nik"].orEmpty().matches(Regex("[0-9]{16}|(?=.*[A-Za-z])[A-Za-z0-9]{6,12}"))
                JSONObject().put("code", "200").put("success", true).put("message", "OK").put("data", JSONObject().put("isValid", valid)
                    .put("message", if (valid) JSONObject.NULL else "This is not a valid ID card, passport or KITAS number")).toString()
            }
        },
        // Market order: /v1/orders/market
        MarketOrderApi::class to { fullPath, body, _ ->
            MarketOrderResponse(fullPath, body)
        },

        // Cancel market order: /v1/orders/cancel
        CancelOrderRequest::class to { _, _, fullPath ->
            CancelMarketOrderResponse(fullPath)
        },
        // A US-stock market order placed (MarketOrderResponse's answer under its own id, the order kept) or cancelled (closed)
        StockOrderApi::class to { fullPath, body, url ->
            if ("/cancel" in stripQuery(url)) { { CancelMarketOrderResponse(url)().also { MarketOrderResponse.cancel(url) } } }
            else { { MarketOrderResponse.placed(MarketOrderResponse(fullPath, body)(), body) } }
        },

        // Candle history of a crypto pair: chart/history
        CandleHistoryApi::class to { _, _, urlIncludeQueryParam ->
            CandleHistoryLoader(urlIncludeQueryParam)
        },

        // Chart: /api/v1/chart
        ChartApi::class to { fullPath, _, urlIncludeQueryParam ->
            ChartJsonLoader(fullPath, urlIncludeQueryParam)
        },

         // Account Info
        AccountInfoApi::class to { fullPath, _, _ ->
            AccountInfoLoader(fullPath)
        },

        // History Trade
        TradeApi::class to { _, body, _ ->
            TradeHistoryLoader(body)
        },
        // Quick buy: an order checked out, under its own id, keeps its amount; pending or history is the list (the pending one
        // with the orders checked out here after the fixture's), or with an id query that order's detail (keyed by id), an
        // order checked out here the payment of its amount, due a day after its checkout, each with a payment code of its own and
        // the config's fees, its estimate what they leave at the price, as the confirmation works it out; the
        // fixture's pending order due a day after the process started; the history (its dates of late, recent()) only the orders of the asset= and
        // status= sent, requested from start= to end= (epoch seconds)
        OnrampApi::class to { _, body, url ->
            {
                val id = queryParam(url, "id")
                val kind = if ("/history" in stripQuery(url)) "history" else "pending"
                val amount = id?.let { checkouts[it] }
                when {
                    "/checkout" in url -> JSONObject(MockAssetReader.read("onramp-checkout.json")).apply {
                        getJSONObject("data").put("id", "QB-${900 + checkouts.size}").also { checkouts[it.getString("id")] = JSONObject(body).getString("amount")
                            deadlines[it.getString("id")] = "${System.currentTimeMillis() / 1000 + 86400}" } }.toString()
                    id == null -> JSONObject(MockAssetReader.read("onramp-$kind.json")).apply {
                        val rows = getJSONArray("data").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
                        if (kind == "history") put("data", JSONArray(rows.map { recent(it, ONRAMP_NEWEST, "transaction_date") }.filter { row ->
                            listOf("asset" to "asset_symbol", "status" to "status").all { (sent, field) -> queryParam(url, sent).isNullOrEmpty() || queryParam(url, sent)!!.split(',').any { it.equals(row.optString(field), true) } }
                                && row.optLong("transaction_date") in (queryParam(url, "start")?.toLongOrNull() ?: 0)..(queryParam(url, "end")?.toLongOrNull() ?: Long.MAX_VALUE) }))
                        else rows.forEach { it.put("PaymentExpiredAt", "${fixturesMade + 86400}") }
                        if (kind == "pending") checkouts.toSortedMap().forEach { (order, paid) -> getJSONArray("data").put(JSONObject(getJSONArray("data").getJSONObject(0).toString())
                            .put("id", order).put("transaction_id", order).put("amount", paid.toInt()).put("PaymentExpiredAt", deadlines[order]).let { it.put("payment_code", it.getString("payment_code").dropLast(3) + order.substringAfter('-')) }) }
                    }.toString()
                    kind == "pending" && amount != null -> JSONObject(MockAssetReader.read("onramp-pending-detail.json")).let { it.getJSONObject(it.keys().next()) }.apply {
                        val data = getJSONObject("data").put("id", id).put("transaction_id", id).put("amount", amount).put("expired_at", deadlines[id])
                        data.put("payment_code", data.getString("payment_code").dropLast(3) + id.substringAfter('-'))
                        // The config's fees, the confirmation's reckoning of them (TradeMath): the channel's, then the trading fee, CFX and tax on the rest
                        val fees = JSONObject(MockAssetReader.read("onramp-config.json")).getJSONObject("data").getJSONObject("market_fee_list")
                        val info = data.getJSONObject("purchase_info").put("market_fee_list", fees)
                        val received = BigDecimal(amount) - BigDecimal(amountinput.TradeMath.calculateTotal(BigDecimal(data.getJSONObject("channel").getString("deposit_fee")),
                            BigDecimal(fees.getString("taker_trading_fee")), BigDecimal(fees.getString("cfx_fee")), BigDecimal(fees.getString("tax_fee")), BigDecimal(amount)))
                        info.put("amount", amount).put("est_amount", received.stripTrailingZeros().toPlainString())
                            .put("est_asset", received.divide(BigDecimal(info.getString("price")), 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString())
                    }.toString()
                    else -> JSONObject(MockAssetReader.read("onramp-$kind-detail.json")).optJSONObject(id)?.apply {
                        if (kind == "pending") getJSONObject("data").put("expired_at", "${fixturesMade + 86400}")
                        else recent(getJSONObject("data"), ONRAMP_NEWEST, "request_time", "deposit_success_time", "order_success_time") }?.toString().orEmpty()
                }
            }
        },
        // DCA by the id sent: a plan (id), its transactions (dca_id), a transaction (transaction_id),
        // each keyed by it in its fixture; other dca/ paths go on. A plan set up (dca/create: pair=, amount=, frequency=, start_date=, of
        // dca-registration-config.json's coins and frequencies) is kept for the process under its own id, as plan 1 of that coin,
        // amount, frequency, start and source of funds (payment_method=) with no transactions yet, and listed after dca-list-active-dca.json's active plans; each plan's
        // next transaction lies ahead. A plan stopped (dca/cancel: dca_id=) is answered and given stopped from then on, and listed
        // after dca-list-inactive-dca.json's plans instead of among the active ones
        DcaApi::class to { _, body, url ->
            {
                val field = { name: String -> Regex("(?:^|&)$name=([^&]*)").find(body)?.groupValues?.get(1) }
                val config = { name: String -> JSONObject(MockAssetReader.read("dca-registration-config.json")).getJSONObject("data").getJSONArray(name).let { list -> (0 until list.length()).map { list.getJSONObject(it) } } }
                // A plan's next transaction (none: 0) as of now: its date moved on by the plan's frequency until it lies ahead
                val ahead = { plan: JSONObject -> plan.optString("next_transaction").toLongOrNull()?.takeIf { it > 0 }?.let { next ->
                    val at = java.util.Calendar.getInstance().apply { timeInMillis = next * 1000 }
                    val period = mapOf("daily" to java.util.Calendar.DAY_OF_MONTH, "weekly" to java.util.Calendar.WEEK_OF_YEAR)[plan.getJSONObject("frequency").getString("key").lowercase()] ?: java.util.Calendar.MONTH
                    while (at.timeInMillis <= System.currentTimeMillis()) at.add(period, 1)
                    plan.put("next_transaction", "${at.timeInMillis / 1000}")
                } }
                // A plan by its id (a fixture's or one set up), and stopped if it was: status cancel, ended then, no next transaction
                val plan = { id: String? -> (JSONObject(MockAssetReader.read("dca-detail.json")).optJSONObject(id.orEmpty()) ?: createdPlans[id]?.let { JSONObject(it.toString()) })?.apply {
                    stoppedPlans[id]?.let { at -> getJSONObject("data").put("dca_status", "cancel").put("end_date", "$at").put("next_transaction", "0") } } }
                when {
                    "/dca/cancel" in url -> field("dca_id")?.takeIf { plan(it) != null }?.let { id -> stoppedPlans.putIfAbsent(id, System.currentTimeMillis() / 1000); plan(id) }
                    "/dca/list-inactive-dca" in url -> JSONObject(MockAssetReader.read("dca-list-inactive-dca.json")).apply {
                        val rows = getJSONObject("data").getJSONArray("dca_inactive")
                        stoppedPlans.keys.sorted().mapNotNull { plan(it)?.getJSONObject("data") }.forEach { stopped -> rows.put(JSONObject().put("dca_id", stopped.getInt("dca_id"))
                            .put("coin_name", stopped.getString("coin_name")).put("coin_image", stopped.getString("coin_id").lowercase()).put("amount", stopped.getString("amount")).put("frequency", stopped.getJSONObject("frequency"))) }
                    }
                    "/dca/create" in url -> JSONObject(MockAssetReader.read("dca-create.json")).apply {
                        val coin = config("available_asset").first { it.getString("pair") == field("pair") }
                        val often = config("frequency").first { it.getString("key").equals(field("frequency"), true) }
                        val id = 900 + createdPlans.size
                        createdPlans["$id"] = JSONObject(MockAssetReader.read("dca-detail.json")).getJSONObject("1").apply {
                            getJSONObject("data").put("dca_id", id).put("coin_name", coin.getString("coin_name")).put("coin_id", coin.getString("coin_id"))
                                .put("amount", field("amount")).put("total_payment", field("amount")).put("dca_name", "${often.getString("units")} ${coin.getString("coin_id")}")
                                .put("frequency", JSONObject().put("key", often.getString("key")).put("label", often.getString("units")).put("frequency", often.getString("frequency")))
                                .put("total_asset", "0").put("profit_estimated_idr", "0").put("profit_estimated_percentage", "0").put("cycle_count", "0").put("current_transaction_id", "")
                                // From the start date sent, its first transaction; the dashboard's day: the start's weekday (weekly) or day of the month
                                .put("start_date", field("start_date")).put("next_transaction", field("start_date"))
                                .put("cycle_date", java.text.SimpleDateFormat(if (often.getString("key") == "weekly") "EEEE" else "d", java.util.Locale.US).format(java.util.Date(field("start_date").orEmpty().toLong() * 1000)))
                            // The source of funds sent (payment_method=, a dca-payment-methods.json id): its name and a linked wallet's phone number
                            JSONObject(MockAssetReader.read("dca-payment-methods.json")).getJSONObject("data").getJSONArray("payment_option").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }
                                .firstOrNull { it.getString("id") == field("payment_method") }?.let { getJSONObject("data").put("payment_method", it.getString("name")).put("phone_number", it.getString("phone_number")) }
                        }
                        getJSONObject("data").put("dca_id", id)
                    }
                    "/dca/list-active-dca" in url -> JSONObject(MockAssetReader.read("dca-list-active-dca.json")).apply {
                        val rows = getJSONObject("data").getJSONArray("dca_active")
                        createdPlans.toSortedMap().values.map { it.getJSONObject("data") }.forEach { plan -> rows.put(JSONObject(rows.getJSONObject(0).toString()).put("dca_id", plan.getInt("dca_id"))
                            .put("coin_name", plan.getString("coin_name")).put("coin_image", plan.getString("coin_id").lowercase()).put("amount", plan.getString("amount")).put("frequency", plan.getJSONObject("frequency"))
                            .put("next_transaction", plan.getString("next_transaction")).put("cycle_date", plan.getString("cycle_date"))) }
                        (0 until rows.length()).forEach { ahead(rows.getJSONObject(it)) }
                        getJSONObject("data").put("dca_active", JSONArray((0 until rows.length()).map { rows.getJSONObject(it) }.filter { "${it.getInt("dca_id")}" !in stoppedPlans }))
                    }
                    "/dca/transactions/detail" in url -> JSONObject(MockAssetReader.read("dca-transaction-detail.json")).optJSONObject(field("transaction_id"))
                    "/dca/list-transactions" in url -> JSONObject(MockAssetReader.read("dca-list-transactions.json")).let { it.optJSONObject(field("dca_id")) ?: createdPlans[field("dca_id")]?.let { _ -> it.getJSONObject("1").apply { getJSONObject("data").put("list_transactions", JSONArray()) } } }
                    "/dca/detail" in url -> plan(field("id"))?.apply { ahead(getJSONObject("data")) }
                    else -> null
                }?.toString().orEmpty()
            }
        },
        // The US-stock orders: the orders placed in this run (MarketOrderResponse: open until cancelled) of the status= sent
        // (all of them for all; a fixture's open order cancelled is kept there, closed), then TradeHistoryLoader's fixture of it (closed,
        // or else the open ones not cancelled; their dates of late, recentStock()), only those of the
        // side= and the symbols= sent when they are, dated (as their rows are) from start= to end= (ISO), by that date as the sort= sent asks (desc: newest first);
        // an order's path (api/v1/orders/{id}) gives that order, placed or a fixture's
        OrderListApi::class to { _, _, url ->
            {
                val query = { name: String -> queryParam(url, name).orEmpty() }
                val fixture = { status: String -> JSONObject(TradeHistoryLoader("status=$status")()).getJSONObject("data").getJSONArray("orders").let { rows -> (0 until rows.length()).map { rows.getJSONObject(it) } } }
                val placed = MarketOrderResponse.orders.toList()
                if (!stripQuery(url).endsWith("/orders")) JSONObject(MockAssetReader.read("history-trade.json")).put("data", JSONObject().put("order",
                    (placed + fixture("open") + fixture("closed")).firstOrNull { it.getString("id") == URLDecoder.decode(stripQuery(url).substringAfterLast('/'), "UTF-8") })).toString()
                else JSONObject(TradeHistoryLoader("status=" + query("status"))()).apply {
                    val rows = placed.filter { query("status") == "all" || (it.getString("status") == "accepted") != (query("status") == "closed") } +
                        fixture(query("status")).filter { row -> placed.none { it.getString("id") == row.getString("id") } }
                    val symbols = query("symbols").split(',').filter { it.isNotEmpty() }
                    // The time a row is dated by (UsOrderHistoryAdapter): its status's own (created_at while waiting or accepted), else its submission
                    val dated = { row: JSONObject -> row.optString(when (row.optString("status")) { "filled", "partially_filled" -> "filled_at"; "canceled" -> "canceled_at"; "expired" -> "expired_at"; else -> "created_at" }).ifEmpty { row.getString("submitted_at") } }
                    val shown = { row: JSONObject -> java.time.OffsetDateTime.parse(dated(row)).toInstant() }
                    getJSONObject("data").put("orders", JSONArray(rows.filter { row ->
                        (symbols.isEmpty() || row.getJSONObject("asset").optString("symbol") in symbols) && query("side").let { it.isEmpty() || it == row.optString("side") } && sentRange(url, dated(row))
                    }.let { kept -> when (query("sort")) { "desc" -> kept.sortedByDescending(shown); "asc" -> kept.sortedBy(shown); else -> kept } }))
                }.toString()
            }
        },
        // A crypto order placed: market-buy.json's or market-sell.json's answer under its own order id, receiving for the amount sent
        // (a market buy of a rupiah pair's in rupiah, other orders' in the coin) at the price sent or, at
        // market, at the best offer of the pair's book in trade.json, less its taker fee; a limit order is kept open (openOrders)
        CryptoOrderApi::class to { _, body, url ->
            {
                val side = if ("/market/buy" in url) "buy" else "sell"
                val fields = formFields(body)
                val answer = JSONObject(MockAssetReader.read("market-$side.json"))
                answer.getJSONObject("data").put("order_id", "LT-${900 + ordersPlaced.getAndIncrement()}")
                val trade = JSONObject(MockAssetReader.read("trade.json")).optJSONObject(fields["pair"].orEmpty().replace("_", "").lowercase())?.getJSONObject("data")
                val amount = fields["${side}_amount"]?.toBigDecimalOrNull()
                val market = fields["method"] == "market"
                val price = if (market) trade?.getJSONObject("depth")?.getJSONArray(if (side == "buy") "sell" else "buy")?.optJSONObject(0)?.getString("price")?.toBigDecimal()
                    else fields["${side}_price"]?.toBigDecimalOrNull()
                if (trade != null && amount != null && price != null && price.signum() > 0) {
                    val coin = trade.getJSONObject("selected_coin")
                    val feeRate = BigDecimal(coin.getString("taker_fee_$side"))
                    val quoteScale = if (coin.getString("base_currency") == "idr") 0 else 8
                    val plain = { value: BigDecimal, scale: Int -> value.setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString() }
                    val spendsQuote = side == "buy" && market && quoteScale == 0
                    val quote = if (spendsQuote) amount else amount * price
                    val fee = quote * feeRate
                    val receive = when {
                        spendsQuote -> plain((amount - fee).divide(price, 8, RoundingMode.DOWN), 8)
                        side == "buy" -> plain(amount, 8)
                        else -> plain(quote - fee, quoteScale)
                    }
                    val spend = if (side == "buy") (if (spendsQuote) amount else quote + fee) else amount
                    answer.getJSONObject("data").put("receive", receive)
                    if (market) {
                        // Filled at once: its detail (order/history/order?order_id=) and its fund history row (finance/history) are kept,
                        // and its DONE update goes out on the private order channel, as a backend's would
                        val orderId = answer.getJSONObject("data").getString("order_id")
                        val filled = if (side == "buy") receive else plain(amount, 8)
                        val filledQuote = if (side == "buy") plain(spend, quoteScale) else receive
                        val total = if (quoteScale == 0) "" else "_usdt"
                        val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date())
                        placedOrders[orderId] = JSONObject(MockAssetReader.read("order-history-detail.json")).getJSONArray("data").getJSONObject(0)
                            .put("order_id", orderId).put("order_type", "MARKET").put("pair", coin.getString("name").replace("_", "")).put("pair_ticker", coin.getString("name"))
                            .put("symbol", coin.getString("coin").uppercase()).put("market", coin.getString("name").uppercase().replace("_", "/"))
                            .put("display_name", coin.getString("display_name")).put("side", side.uppercase()).put("status", "DONE")
                            .put("created_on", now).put("finished_on", now).put("price", price.toPlainString()).put("average_coin_price", price.toPlainString())
                            .put("quantity", filled).put("filled_quantity", filled).put("filled_quantity_" + coin.getString("base_currency"), filledQuote)
                            .put("total_order$total", filledQuote).put("total_order_filled$total", filledQuote).put("transaction_fee", JSONObject().put("service_fee", plain(fee, quoteScale)).put("tax", "0").put("cfx_fee", "0").put("total_fee", plain(fee, quoteScale)))
                            .put("detail_transaction", JSONArray().put(JSONObject().put("filled_on", now).put("price", price.toPlainString()).put("filled", filled).put("fee", plain(fee, quoteScale))))
                        val seconds = "${System.currentTimeMillis() / 1000}"
                        historyRows += JSONObject().put("id", orderId).put("tid", orderId).put("history_type", "${side}_coin").put("status", "success")
                            .put("history_type_text", "${side.replaceFirstChar { it.uppercase() }} ${coin.getString("coin").uppercase()}").put("coin", coin.getString("display_name"))
                            .put("unit", coin.getString("coin")).put("pair", coin.getString("name")).put("price", price.toPlainString()).put("amount_asset", filled)
                            .put("amount_idr", filledQuote).put("amount_idr_before", plain(if (side == "buy") spend - fee else quote, quoteScale)).put("fee", plain(fee, quoteScale))
                            .put("method", "Market").put("order_type", "market").put("submit_time", seconds).put("success_time", seconds)
                        RealtimeMockEngine.sendPrivateWs(MockEvent.CryptoOrder(orderId, coin.getString("coin").uppercase(), side.uppercase(), filled, price.toPlainString()))
                    } else {
                        // A limit order waits, unfilled, in the pair's open orders (market/pending-order) until it is cancelled
                        val orderId = answer.getJSONObject("data").getString("order_id")
                        openOrders += JSONObject().put("id", orderId).put("display_order_id", orderId).put("order_id", orderId).put("pair", coin.getString("name").uppercase().replace("_", "/"))
                            .put("pair_id", coin.getString("name")).put("submit_time", "${System.currentTimeMillis() / 1000}").put("price", price.toPlainString()).put("order_coin", plain(amount, 8))
                            .put("order_type", "limit").put("remain_coin", plain(amount, 8)).put("type", side).put("coin_market", coin.getString("coin")).put("desc", coin.getString("display_name"))
                            .put("market_currency", coin.getString("base_currency")).put("base_currency", coin.getString("base_currency")).put("filled", "0").put("filled_percent", "0")
                            .put("stop_price", "0").put("display_name", coin.getString("display_name"))
                    }
                }
                answer.toString()
            }
        },
        // Order history: the order_id query picks the detail fixture, or the detail of a crypto market order placed
        OrderHistoryApi::class to { _, _, url ->
            { queryParam(url, "order_id")?.let { placedOrders[it] }?.let { JSONObject().put("success", true).put("data", JSONArray().put(it)).toString() }
                ?: MockAssetReader.read(if (queryParam(url, "order_id") != null) "order-history-detail.json" else "order-history.json") }
        },
        // The fund history: the rows of this run (newest first), then the fixture's, its dates of late (recent()): only the coin's when coin= is
        // sent, only those whose history_type starts with a type= sent (deposit, withdraw, or buy,sell), of a status= sent (pending standing for
        // every waiting one and failed for the cancelled too, as the lists colour them), submitted from start= to end= (epoch seconds), from the offset on
        FinanceHistoryApi::class to { _, _, url ->
            {
                val query = { name: String -> queryParam(url, name)?.ifEmpty { null } }
                val coin = query("coin")
                val types = query("type")?.split(',')
                val statuses = query("status")?.split(',')?.flatMap { mapOf("pending" to listOf("pending", "wait", "in_progress", "pending_bedanama", "approved"), "failed" to listOf("failed", "cancelled"))[it] ?: listOf(it) }
                val answer = JSONObject(MockAssetReader.read("finance-history.json"))
                val rows = answer.getJSONArray("data")
                answer.put("data", JSONArray((historyRows.reversed() + (0 until rows.length()).map { recent(rows.getJSONObject(it), HISTORY_NEWEST, "submit_time", "success_time").apply { if (optString("id") in cancelledWithdrawals) cancelled(this) } })
                    .filter { coin == null || it.optString("unit") == coin }
                    .filter { statuses == null || it.optString("status") in statuses }
                    .filter { it.optLong("submit_time") in (query("start")?.toLongOrNull() ?: 0)..(query("end")?.toLongOrNull() ?: Long.MAX_VALUE) }
                    .filter { types == null || it.optString("history_type").substringBefore('_') in types }.drop(query("offset")?.toIntOrNull() ?: 0)))
                answer.toString()
            }
        },
        // The coin address book: an address added (a form, not only checked: verification_only) is
        // kept for the process, and a coin's list (coin=) is the fixture's of that coin (coin_name) with those kept for it, of the network= sent (network_id) if any; a saved one changed
        // (post-saved-address, by its id=) is listed with the label and whitelist sent; one deleted (delete-saved-address, by its id=), the fixture's too, is not listed
        SavedAddressApi::class to { _, body, url ->
            {
                val fields = formFields(body)
                if ("delete-saved-address" in url) """{"success":true,"code":"200","message":"OK","data":null}""".also { fields["id"]?.let { deletedAddresses += it } }
                else if ("post-saved-address" in url) MockAssetReader.read("post-saved-address.json").also { if (fields["verification_only"] != "true") fields["id"]?.let { editedAddresses[it] = fields } }
                else if ("update-address" in url) {
                    if (fields["verification_only"] != "true") addedAddresses += JSONObject(fields).put("id", "${900 + addedAddresses.size}")
                        .put("receiver_name", fields["recipient_name"]).put("network_name", fields["network_id"]).put("is_mutable", true)
                    MockAssetReader.read("post-saved-address.json")
                } else {
                    val coin = queryParam(url, "coin")
                    val network = queryParam(url, "network")?.ifEmpty { null }
                    val answer = JSONObject(MockAssetReader.read("saved-address-withdraw.json"))
                    val saved = answer.getJSONObject("data").getJSONArray("saved_address_list")
                    val list = JSONArray(((0 until saved.length()).map { saved.getJSONObject(it) } + addedAddresses).filter { it.optString("coin_name") == coin && it.optString("id") !in deletedAddresses
                        && (network == null || it.optString("network_id") == network) })
                    answer.getJSONObject("data").put("saved_address_list", list)
                    (0 until list.length()).map { list.getJSONObject(it) }.forEach { row -> editedAddresses[row.optString("id")]?.let { sent ->
                        row.put("label", sent["label"]).put("is_whitelist", sent["is_whitelist"] == "true") } }
                    answer.toString()
                }
            }
        },
        // A pair's market detail (market/data), trade info (trade) or trade history (trade/history: its first page, offset=0; a later
        // one holds none): market-data.json's, trade.json's or trade-history.json's answer under the pair asked (pair=btcidr, btc_idr
        // or BTCIDR); a pair it does not hold gets none
        MarketDataApi::class to { _, _, url ->
            {
                val fixture = mapOf("/trade" to "trade.json", "/trade/history" to "trade-history.json").entries.firstOrNull { stripQuery(url).endsWith(it.key) }?.value ?: "market-data.json"
                JSONObject(MockAssetReader.read(fixture)).optJSONObject(queryParam(url, "pair").orEmpty().replace("_", "").lowercase())?.apply {
                    if ((queryParam(url, "offset")?.toIntOrNull() ?: 0) > 0) getJSONObject("data").put("items", JSONArray())
                }?.toString().orEmpty()
            }
        },
        // A pair's open orders: market-pending-order.json's orders, then the limit orders placed here, of the pair sent (pair=eth_idr,
        // ethidr or ETH/IDR), and all of them when every pair is asked (show_all=true, pair=all or none), less those cancelled
        // here (market/cancel: the order_id= sent, answered with market-cancel.json)
        PendingOrderApi::class to { _, body, url ->
            {
                if ("/market/cancel" in url) cancelledOrders += URLDecoder.decode(Regex("(?:^|&)order_id=([^&]*)").find(body)?.groupValues?.get(1).orEmpty(), "UTF-8")
                val query = { name: String -> queryParam(url, name).orEmpty() }
                val key = { pair: String -> pair.replace("_", "").replace("/", "").lowercase() }
                val pair = key(query("pair"))
                val answer = JSONObject(MockAssetReader.read("market-pending-order.json")).apply { openOrders.forEach { getJSONObject("data").getJSONArray("pending_orders").put(it) } }
                if (query("show_all") != "true" && pair.isNotEmpty() && pair != "all") {
                    for (list in listOf("pending_orders", "pending_stop_orders")) {
                        val rows = answer.getJSONObject("data").getJSONArray(list)
                        answer.getJSONObject("data").put(list, JSONArray((0 until rows.length()).map { rows.getJSONObject(it) }
                            .filter { key(it.optString("pair_id")) == pair }))
                    }
                }
                for (list in listOf("pending_orders", "pending_stop_orders")) answer.getJSONObject("data").getJSONArray(list).let { rows ->
                    answer.getJSONObject("data").put(list, JSONArray((0 until rows.length()).map { rows.getJSONObject(it) }.filter { it.optString("order_id") !in cancelledOrders }))
                }
                if ("/market/cancel" in url) MockAssetReader.read("market-cancel.json") else answer.toString()
            }
        },
        // Price alarms: an alarm added (pair, price) is kept for the process, its direction "1" (less than) when the price is below
        // the pair's market-data.json price, else "0", and the list is the fixture's with those kept after it; alarms deleted (id=, comma-separated)
        // are dropped from it, the fixture's too
        PriceAlarmApi::class to { _, body, url ->
            {
                if ("delete-alarm" in url) {
                    formFields(body)["id"].orEmpty().split(',').let { ids -> deletedAlarms += ids; addedAlarms.removeAll { it.optString("id") in ids } }
                    """{"success":true,"message":"OK","data":{"message":"Price alarm deleted"}}"""
                } else if ("add-update-alarm" in url) {
                    val fields = formFields(body)
                    val pair = fields["pair"].orEmpty()
                    addedAlarms += JSONObject().put("id", "${900 + addedAlarms.size}").put("pair", pair).put("desc", pair.uppercase().replace('_', '/'))
                        .put("display_name", pair.substringBefore('_').uppercase()).put("target_price", fields["price"])
                        .put("base_currency", pair.substringAfter('_')).put("price_round", "0")
                        .put("direction", if ((fields["price"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO) < (JSONObject(MockAssetReader.read("market-data.json")).optJSONObject(pair.replace("_", ""))
                            ?.getJSONObject("data")?.getString("last_price")?.toBigDecimal() ?: BigDecimal.ZERO)) "1" else "0")
                    """{"success":true,"message":"OK","data":null}"""
                } else {
                    val answer = JSONObject(MockAssetReader.read("alarm-list.json"))
                    val alarms = answer.getJSONObject("data").getJSONObject("alarms")
                    alarms.getJSONArray("list_price").let { list -> (list.length() - 1 downTo 0).filter { list.getJSONObject(it).optString("id") in deletedAlarms }.forEach { list.remove(it) } }
                    addedAlarms.forEach { alarms.getJSONArray("list_price").put(it) }
                    alarms.put("rows", alarms.getJSONArray("list_price").length())
                    answer.toString()
                }
            }
        },
        // The cities of a province: general-city.json's rows of the province_id sent
        CityApi::class to { _, _, url ->
            {
                val province = queryParam(url, "province_id")
                val answer = JSONObject(MockAssetReader.read("general-city.json"))
                val rows = answer.getJSONObject("data").getJSONArray("list")
                answer.getJSONObject("data").put("list", JSONArray((0 until rows.length()).map { rows.getJSONObject(it) }
                    .filter { it.optString("province_id") == province }))
                answer.toString()
            }
        },
        // The invited friends of the status sent (status=, a tab's label: Aktif, Menunggu, Kedaluwarsa; all for none); the rewards
        // collected (referral/commission) in the period sent (period=, its last days: referral.json's day_period keys; all for none or 0)
        ReferralDownlineApi::class to { _, body, url ->
            {
                val commission = "/commission" in url
                val status = URLDecoder.decode(Regex("(?:^|&)status=([^&]*)").find(body)?.groupValues?.get(1).orEmpty(), "UTF-8")
                val days = formFields(body)["period"]?.toLongOrNull()
                val answer = JSONObject(MockAssetReader.read(if (commission) "referral-commission.json" else "referral-downline.json"))
                val list = if (commission) "reward_collected" else "referral_invited"
                val rows = answer.getJSONObject("data").getJSONArray(list)
                answer.getJSONObject("data").put(list, JSONArray((0 until rows.length()).map { rows.getJSONObject(it) }.filter {
                    if (commission) days == null || days <= 0 || it.getString("date").toLong() >= System.currentTimeMillis() / 1000 - days * 86400
                    else status.isEmpty() || it.optString("status") == status
                }))
                answer.toString()
            }
        },
        // A fund history transaction: a rupiah one (coin=idr) has its own fixture; the transaction_id=
        // asked, when it is another row of finance-history.json than the detail fixture's, is that row, or a rupiah or coin withdrawal sent
        FinanceHistoryDetailApi::class to { _, _, url ->
            {
                val id = queryParam(url, "transaction_id")
                val rows = JSONObject(MockAssetReader.read("finance-history.json")).getJSONArray("data")
                val row = (0 until rows.length()).map { rows.getJSONObject(it) }.firstOrNull { it.optString("id") == id }
                val answer = JSONObject(MockAssetReader.read(if (queryParam(url, "coin") == "idr") "finance-history-detail-idr.json" else "finance-history-detail.json"))
                if (row != null && answer.getJSONObject("data").optString("id") != id) answer.put("data", row)
                recent(answer.getJSONObject("data"), HISTORY_NEWEST, "submit_time", "success_time").apply { if (optString("id") in cancelledWithdrawals) cancelled(this) }
                id?.let { sentWithdrawals[it] }?.let { answer.put("data", it) }
                answer.toString()
            }
        },
        // A coin of the wallet: rupiah (coin=idr) has its own fixture; another coin is asset-detail.json's
        // answer under the coin asked (a coin it does not hold gets none)
        AssetDetailApi::class to { _, _, url ->
            {
                if (queryParam(url, "coin") == "idr") MockAssetReader.read("asset-detail-idr.json")
                else JSONObject(MockAssetReader.read("asset-detail.json")).optJSONObject(queryParam(url, "coin").orEmpty().lowercase())?.toString().orEmpty()
            }
        },
        // A deposit address generated: generate-address.json's answer under the currency= and network=
        // sent; a coin of one network answers it whatever network is sent ("null" too)
        GenerateAddressApi::class to { _, body, _ ->
            {
                val field = { name: String -> Regex("(?:^|&)$name=([^&]*)").find(body)?.groupValues?.get(1).orEmpty().lowercase() }
                JSONObject(MockAssetReader.read("generate-address.json")).optJSONObject(field("currency"))?.let { coin ->
                    coin.optJSONObject(field("network")) ?: coin.takeIf { it.length() == 1 }?.let { it.getJSONObject(it.keys().next()) }
                }?.toString().orEmpty()
            }
        },
        // A coin's deposit rules and memo: deposit-info.json's answer under the currency= sent
        DepositInfoApi::class to { _, body, _ ->
            { JSONObject(MockAssetReader.read("deposit-info.json")).optJSONObject(Regex("(?:^|&)currency=([^&]*)").find(body)?.groupValues?.get(1).orEmpty().lowercase())?.toString().orEmpty() }
        },
        // A coin's withdraw config: send-coin-config.json's answer under the coin= asked (a coin it does not hold gets none)
        SendCoinConfigApi::class to { _, _, url ->
            { JSONObject(MockAssetReader.read("send-coin-config.json")).optJSONObject(queryParam(url, "coin").orEmpty().lowercase())?.toString().orEmpty() }
        },
        // Rupiah withdraw accounts: one added (account_name, payment_channel, account_number; a bank's or
        // e-wallet's channel of withdraw-*-methods.json, else pulsa, gives its type) is kept for the process and listed after withdraw-accounts.json's; one deleted (id), a fixture's too, is dropped.
        // An account's withdraw config (account_id=) is withdraw-config.json's; a pulsa account's offers withdraw-pulsa-provider.json's nominals, from the least
        WithdrawAccountApi::class to { _, body, url ->
            {
                val fields = formFields(body)
                when {
                    "account/create" in url -> JSONObject(MockAssetReader.read("withdraw-account-create.json")).apply {
                        val channel = fields["payment_channel"].orEmpty()
                        addedAccounts += getJSONObject("data").put("withdraw_account_id", "${900 + accountsAdded.getAndIncrement()}")
                            .put("account_label", fields["account_name"]).put("account_name", fields["account_name"])
                            .put("account_number", fields["account_number"]).put("method_code", channel).put("method_name", channel.uppercase())
                            .put("account_type", listOf("bank" to "bank_code", "ewallet" to "id").firstOrNull { (type, key) ->
                                JSONObject(MockAssetReader.read("withdraw-$type-methods.json")).getJSONObject("data").getJSONArray("list").let { list -> (0 until list.length()).any { list.getJSONObject(it).optString(key) == channel } }
                            }?.first ?: "pulsa")
                    }.toString()
                    "account/delete" in url -> MockAssetReader.read("withdraw-account-delete.json")
                        .also { addedAccounts.removeAll { it.optString("withdraw_account_id") == fields["id"] }; fields["id"]?.let { deletedAccounts += it } }
                    "rupiah/accounts" in url -> JSONObject(MockAssetReader.read("withdraw-accounts.json")).apply {
                        getJSONObject("data").getJSONArray("list").let { list -> (list.length() - 1 downTo 0).filter { list.getJSONObject(it).optString("withdraw_account_id") in deletedAccounts }.forEach { list.remove(it) } }
                        addedAccounts.forEach { getJSONObject("data").getJSONArray("list").put(it) }
                    }.toString()
                    "rupiah/config" in url -> JSONObject(MockAssetReader.read("withdraw-config.json")).apply {
                        val asked = queryParam(url, "account_id")
                        val saved = JSONObject(MockAssetReader.read("withdraw-accounts.json")).getJSONObject("data").getJSONArray("list")
                        if (((0 until saved.length()).map { saved.getJSONObject(it) } + addedAccounts).any { it.optString("withdraw_account_id") == asked && it.optString("account_type") == "pulsa" })
                            JSONObject(MockAssetReader.read("withdraw-pulsa-provider.json")).getJSONObject("data").getJSONArray("pulsa_list").let { nominals ->
                                getJSONObject("data").put("pulsa_list", nominals).put("minimum_withdraw", nominals.getString(0)) }
                    }.toString()
                    else -> ""
                }
            }
        },
        // Rupiah deposits: one created (metode, amount) is kept for the process as a deposit of the channel
        // picked from deposit-methods.json, paying the amount and the service fee of deposit-pending.json's
        // deposit, with its own id and payment code; the pending list is the fixture's with those kept, a
        // deposit asked (pending_deposit_id) is the one of that id, and the methods count them all.
        // A pending deposit confirmed (pending_deposit_id without metode) answers its own id; a direct transfer opened (open-deposit) is
        // deposit-open-deposit.json's, due as the fixture's, and its confirmation (detail-confirmation) deposit-detail-confirmation.json's, sent then.
        // The signed-in profile (profile.json) with the photo sent by profile/change-photo (its "photo", a data URL) as its photo, kept for
        // the run until profile/remove-photo removes it; each of the two answers its own fixture
        ProfilePhotoApi::class to { _, body, url ->
            {
                if ("/change-photo" in url) profilePhoto = JSONObject(body).optString("photo").ifEmpty { null }
                if ("/remove-photo" in url) profilePhoto = null
                if ("-photo" in stripQuery(url)) MockAssetReader.read(if ("/change-photo" in url) "change-photo.json" else "remove-photo.json")
                else JSONObject(MockAssetReader.read("profile.json")).apply { getJSONObject("data").getJSONObject("profile").put("photo", profilePhoto) }.toString()
            }
        },
        // The account's phone (profile/current-phone): its primary, in Indonesia, validate-login.json's current_phone_number, or the number
        // profile/change-phone sent (hp=, kept for the run; it answers change-phone.json)
        CurrentPhoneApi::class to { _, body, url ->
            {
                if ("/change-phone" in url) { changedPhone = formFields(body)["hp"]; MockAssetReader.read("change-phone.json") }
                else JSONObject().put("success", true).put("code", "200").put("message", "OK").put("data", JSONObject().put("list", JSONArray().put(JSONObject().put("type", "primary")
                    .put("country_code", "62").put("no", changedPhone ?: JSONObject(MockAssetReader.read("validate-login.json")).getJSONObject("data").getString("current_phone_number").removePrefix("0"))))).toString()
            }
        },
        // The sign-up verified by its codes (new-register): new-register.json, or the refusal of codes that do not pass; another path
        // that takes the key (biometric/register, 0.33) goes on, as before
        NewRegisterApi::class to { _, body, url -> { if ("/new-register" in stripQuery(url)) codesRefused(body) ?: MockAssetReader.read("new-register.json") else "" } },
        // A transfer confirmation sent without an invoice (deposit/confirmation with no pending_deposit_id) is kept as the last one,
        // which deposit/last-confirmation gives as the no-invoice screen shows it (read-only, not sent again): its deposit method, bank
        // and transfer method by their names in deposit-confirmation-method.json, the amount as typed ("275.000"); none while none is sent
        DepositConfirmationApi::class to { _, body, url ->
            {
                val rows = { list: JSONArray? -> list?.let { (0 until it.length()).map(it::getJSONObject) }.orEmpty() }
                val named = { list: List<JSONObject>, key: String, value: Any? -> list.firstOrNull { it.optString(key) == value }?.let { it.optString("deposit_method_name").ifEmpty { it.optString("name") } } ?: value }
                if ("/last-confirmation" in url) JSONObject(MockAssetReader.read("deposit-last-confirmation.json")).apply { getJSONObject("data").put("detail_confirmation", lastConfirmation ?: JSONObject.NULL) }.toString()
                else MockAssetReader.read("deposit-confirmation.json").also { JSONObject(body).takeIf { it.optString("pending_deposit_id").isEmpty() }?.let { sent ->
                    val methods = rows(JSONObject(MockAssetReader.read("deposit-confirmation-method.json")).getJSONObject("data").getJSONArray("deposit_method_list"))
                    val banks = rows(methods.firstOrNull { it.optString("deposit_method_key") == sent.optString("deposit_method") }?.optJSONArray("bank"))
                    lastConfirmation = JSONObject().put("deposit_method", named(methods, "deposit_method_key", sent.opt("deposit_method"))).put("bank", named(banks, "value", sent.opt("bank")))
                        .put("transfer_method", named(rows(banks.firstOrNull { it.optString("value") == sent.optString("bank") }?.optJSONArray("method")), "value", sent.opt("transfer_method")))
                        .put("amount", sent.optString("total_deposit").filter(Char::isDigit).toLongOrNull()).put("account_name", sent.opt("sender_account_name"))
                        .put("account_number", sent.opt("bank_account_number")).put("transfer_date", sent.optLong("deposit_date")) } }
            }
        },
        RupiahDepositApi::class to { _, body, url ->
            {
                val fields = formFields(body)
                val pending = JSONObject(MockAssetReader.read("deposit-pending.json"))
                val list = pending.getJSONObject("data").getJSONArray("list")
                // The fixture's deposits, taken as made when the process started, are due a day after
                (listOf(pending.getJSONObject("data")) + (0 until list.length()).map { list.getJSONObject(it) }).forEach { it.put("payment_expired_date", fixturesMade + 86400) }
                val deposits = (0 until list.length()).map { list.getJSONObject(it) } + createdDeposits
                when {
                    "/open-deposit" in url -> JSONObject(MockAssetReader.read("deposit-open-deposit.json")).apply { getJSONObject("data").put("payment_expired_date", fixturesMade + 86400) }.toString()
                    "/detail-confirmation" in url -> JSONObject(MockAssetReader.read("deposit-detail-confirmation.json")).apply { getJSONObject("data").getJSONObject("detail_confirmation").put("deposit_date", "$fixturesMade") }.toString()
                    "/channels" in url -> JSONObject(MockAssetReader.read("deposit-methods.json"))
                        .apply { getJSONObject("data").put("pending_deposit_count", deposits.size) }.toString()
                    "/create-deposit" in url -> JSONObject(MockAssetReader.read("deposit-create.json")).apply {
                        val id = fields["metode"]?.let { channel ->
                            val methods = JSONObject(MockAssetReader.read("deposit-methods.json")).getJSONObject("data").getJSONArray("payment_method")
                            val picked = (0 until methods.length()).map { methods.getJSONObject(it).getJSONArray("channels") }
                                .flatMap { channels -> (0 until channels.length()).map { channels.getJSONObject(it) } }
                                .first { it.getString("payment_channel") == channel }
                            val number = 900 + createdDeposits.size
                            val deposit = JSONObject(pending.getJSONObject("data").apply { remove("list") }.toString())
                            val amount = fields.getValue("amount").toLong()
                            deposit.put("pending_deposit_id", "DEP-$number").put("payment_code", deposit.getString("payment_code").dropLast(3) + number)
                                .put("title", picked.getString("title")).put("icon_svg", picked.getString("icon_svg"))
                                .put("payment_channel", channel).put("payment_category", picked.getString("payment_category"))
                                .put("amount", amount + deposit.getLong("service_fee")).put("deposit_received", amount)
                                // Due a day after it is created, paid in by the signed-in account (profile.json's name)
                                .put("payment_expired_date", System.currentTimeMillis() / 1000 + 86400)
                                .put("fullname", JSONObject(MockAssetReader.read("profile.json")).getJSONObject("data").getJSONObject("profile").getString("nama"))
                            createdDeposits += deposit
                            "DEP-$number"
                        }
                        getJSONObject("data").put("pending_deposit_id", id ?: fields["pending_deposit_id"])
                    }.toString()
                    "pending_deposit_id" in fields -> pending.apply {
                        val asked = fields["pending_deposit_id"]
                        if (getJSONObject("data").getString("pending_deposit_id") != asked) put("data", deposits.firstOrNull { it.getString("pending_deposit_id") == asked })
                    }.toString()
                    else -> pending.apply { getJSONObject("data").put("list", JSONArray(deposits)) }.toString()
                }
            }
        },
        // A rupiah withdrawal sent (amount=, account_id=): finance-history-detail-idr.json's withdrawal of that amount to that account
        // (of withdraw-accounts.json or added here: its method and number, by its type), with the fees of
        // withdraw-confirmation.json (as its confirmation showed them) and what is received after them, kept for the process
        // under its own id, which the answer gives, and listed in the fund history (its status chip in the waiting colour)
        RupiahWithdrawApi::class to { _, body, _ ->
            withdraw@{
                codesRefused(body)?.let { return@withdraw it }
                val fees = JSONObject(MockAssetReader.read("withdraw-confirmation.json")).getJSONObject("data")
                val amount = Regex("(^|&)amount=([0-9]+)").find(body)?.groupValues?.get(2)?.toLong() ?: 0
                val id = "WD-IDR-${900 + sentWithdrawals.size}"
                val saved = JSONObject(MockAssetReader.read("withdraw-accounts.json")).getJSONObject("data").getJSONArray("list")
                val account = ((0 until saved.length()).map { saved.getJSONObject(it) } + addedAccounts).firstOrNull { it.optString("withdraw_account_id") == formFields(body)["account_id"] }
                sentWithdrawals[id] = JSONObject(MockAssetReader.read("finance-history-detail-idr.json")).getJSONObject("data")
                    .apply { account?.let { put("withdraw_to", "${it.optString("method_name")} <b>${it.optString("account_number")}</b>")
                        .put("method", mapOf("bank" to "Bank transfer", "ewallet" to "E-wallet", "pulsa" to "Pulsa")[it.optString("account_type")]) } }
                    .put("id", id).put("amount_idr_before", "$amount").put("fee", fees.getString("service_fee")).put("sms_fee", fees.getString("sms_fee"))
                    .put("amount_idr", "${amount - fees.getString("service_fee").toLong() - fees.getString("sms_fee").toLong()}").put("submit_time", "${System.currentTimeMillis() / 1000}")
                    .also { historyRows += it.put("status_background", "#FFF3D6") }
                JSONObject(MockAssetReader.read("withdraw-rupiah-submit.json")).apply { getJSONObject("data").put("transaction_id", id) }.toString()
            }
        },
        // A coin withdrawal sent (currency=, withdraw_amount=, withdraw_address=): finance-history-detail.json's withdrawal of that
        // coin, amount and address, less the coin's fee of send-coin-config.json, waiting for its email confirmation, kept for the
        // process under its own id, which the answer gives, and listed in the fund history, as a rupiah withdrawal is
        CoinWithdrawApi::class to { _, body, _ ->
            withdraw@{
                codesRefused(body)?.let { return@withdraw it }
                val fields = formFields(body)
                val coin = fields["currency"].orEmpty().lowercase()
                val amount = fields["withdraw_amount"]?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val fee = JSONObject(MockAssetReader.read("send-coin-config.json")).optJSONObject(coin)?.getJSONObject("data")?.getString("biaya_withdraw")?.toBigDecimal() ?: BigDecimal.ZERO
                val id = "${2051900 + sentWithdrawals.size}"
                sentWithdrawals[id] = JSONObject(MockAssetReader.read("finance-history-detail.json")).getJSONObject("data").put("id", id).put("unit", coin)
                    .put("coin", JSONObject(MockAssetReader.read("asset-detail.json")).optJSONObject(coin)?.getJSONObject("data")?.getString("name") ?: coin.uppercase())
                    .put("history_type_text", "Withdraw ${coin.uppercase()}").put("amount_asset_before", amount.toPlainString()).put("fee", fee.stripTrailingZeros().toPlainString())
                    .put("amount_asset", (amount - fee).stripTrailingZeros().toPlainString()).put("address_dest", fields["withdraw_address"]).put("tx", "")
                    .put("status", "wait").put("status_description", "Waiting for email confirmation").put("submit_time", "${System.currentTimeMillis() / 1000}").put("success_time", "0")
                    .also { historyRows += it.put("status_background", "#FFF3D6") }
                JSONObject(MockAssetReader.read("coin-withdraw.json")).apply { getJSONObject("data").put("transaction_id", id) }.toString()
            }
        },
        // The NTA history: nta-history.json's activities (their dates of late, recentStock()) of the types sent (type=, comma-separated; all for none),
        // dated from start= to end= (ISO), the first page only: a later page (cursor=) holds none
        NtaApi::class to { _, _, url ->
            {
                val query = { name: String -> queryParam(url, name).orEmpty() }
                val types = query("type").split(',').filter { it.isNotEmpty() }
                JSONObject(MockAssetReader.read("nta-history.json")).apply {
                    val rows = getJSONObject("data").getJSONArray("activities")
                    getJSONObject("data").put("activities", JSONArray((0 until rows.length()).map { recentStock(rows.getJSONObject(it), NTA_NEWEST, "date") }
                        .filter { query("cursor").isEmpty() && (types.isEmpty() || it.getString("event_type") in types) && sentRange(url, it.getString("date")) }))
                }.toString()
            }
        },
        // A withdrawal cancelled (withdraw_id=): one sent in this process or finance-history.json's is cancelled, in its detail and the fund history
        WithdrawCancelApi::class to { _, body, _ ->
            {
                formFields(body)["withdraw_id"]?.let { id -> sentWithdrawals[id]?.let { cancelled(it) } ?: cancelledWithdrawals.add(id) }
                MockAssetReader.read("withdraw-rupiah-cancel.json")
            }
        },
        // A rupiah withdrawal's confirmation: the amount sent (amount=), its fees as the fixture's, and
        // what is received after them, to the account of the account_id sent (withdraw-accounts.json's or added here: its method and number)
        WithdrawConfirmationApi::class to { _, body, _ ->
            {
                val answer = JSONObject(MockAssetReader.read("withdraw-confirmation.json"))
                val data = answer.getJSONObject("data")
                val amount = Regex("(^|&)amount=([0-9]+)").find(body)?.groupValues?.get(2)?.toLong() ?: 0
                val saved = JSONObject(MockAssetReader.read("withdraw-accounts.json")).getJSONObject("data").getJSONArray("list")
                ((0 until saved.length()).map { saved.getJSONObject(it) } + addedAccounts).firstOrNull { it.optString("withdraw_account_id") == formFields(body)["account_id"] }
                    ?.let { data.put("withdraw_account", "${it.optString("method_name")} ${it.optString("account_number")}") }
                data.put("withdraw_amount", "$amount")
                    .put("withdraw_amount_received", "${amount - data.getString("service_fee").toLong() - data.getString("sms_fee").toLong()}")
                answer.toString()
            }
        },
        // The chat room: a message sent (message=) is kept for the process, and the room, as it
        // opens and as its history is reloaded, is a page with those messages, as the room shows
        // it in its web view
        ChatRoomApi::class to { _, body, url ->
            {
                when {
                    "send_message" in url -> {
                        chatMessages += URLDecoder.decode(body.substringAfter("message="), "UTF-8")
                        """{"success":true,"message":"OK","data":null}"""
                    }
                    else -> "<html><body>" + chatMessages.joinToString("") { "<p>" + android.text.TextUtils.htmlEncode(it) + "</p>" } + "</body></html>"
                }
            }
        },
        // The earn portfolio: earn-portfolio.json's stakes, then those made here, of the asset (unit) and status sent, all when none is sent.
        // A stake made (earn/stake: asset=, amount=) is kept for the process as a bonding stake of its own id and that amount, with no
        // reward yet (the rest as the fixture's stake of that coin); a stake unstaked (earn/unstake) is listed unbonding
        EarnPortfolioApi::class to { _, body, url ->
            {
                val filter = JSONObject(body.takeIf { it.startsWith("{") } ?: "{}")
                val answer = JSONObject(MockAssetReader.read("earn-portfolio.json"))
                val rows = answer.getJSONObject("data").getJSONArray("portfolios")
                val field = { name: String -> URLDecoder.decode(Regex("(?:^|&)$name=([^&]*)").find(body)?.groupValues?.get(1).orEmpty(), "UTF-8") }
                if ("/earn/stake" in url) madeStakes += JSONObject(((0 until rows.length()).map { rows.getJSONObject(it) }.firstOrNull { it.getString("unit").equals(field("asset"), true) } ?: rows.getJSONObject(0)).toString())
                    .put("stake_id", "st-${900 + madeStakes.size}").put("unit", field("asset").uppercase()).put("amount", field("amount")).put("cumulative_reward", "0")
                    .put("status", "BONDING").put("bond_date", "${System.currentTimeMillis() / 1000}")
                answer.getJSONObject("data").put("portfolios", JSONArray(((0 until rows.length()).map { rows.getJSONObject(it) } + madeStakes)
                    .map { if (it.optString("stake_id") in unstakedStakes) JSONObject(it.toString()).put("status", "UNBONDING") else it }.filter { row ->
                    listOf("asset" to "unit", "status" to "status").all { (sent, field) -> filter.isNull(sent) || filter.getString(sent).let { it.isEmpty() || it.equals(row.optString(field), true) } }
                }))
                if ("/earn/stake" in url) MockAssetReader.read("earn-stake.json") else answer.toString()
            }
        },
        // News: news-app.json's news tagged with the asset= sent (all for none or "all"), limit= a page
        // from page=1, so a later page holds none
        NewsApi::class to { _, _, url ->
            {
                val query = { name: String -> queryParam(url, name) }
                val answer = JSONObject(MockAssetReader.read("news-app.json"))
                val asset = query("asset").orEmpty()
                val rows = answer.getJSONObject("data").getJSONArray("list").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }.filter { row ->
                    asset.isEmpty() || asset.equals("all", true) || row.getJSONArray("tags").let { tags -> (0 until tags.length()).any { asset.equals(tags.getJSONObject(it).optString("name"), true) } }
                }
                val limit = query("limit")?.toIntOrNull() ?: rows.size
                val from = ((query("page")?.toIntOrNull() ?: 1) - 1) * limit
                answer.getJSONObject("data").put("total", rows.size).put("list", JSONArray(rows.drop(from).take(limit)))
                answer.toString()
            }
        },
        // A stake's detail or its rewards: earn-portfolio-detail.json's or earn-interest-history.json's answer
        // under the stake_id sent (a stake they do not hold gets none; one made here st-1's, with no rewards); the rewards' later pages (page=) hold none.
        // An unstake: earn-unstake.json's answer for the stake of earn-portfolio.json (or made here) sent, its amount, coin and reward; the stake
        // is unbonding from then on, in its detail's status and in the portfolio
        EarnStakeApi::class to { _, body, url ->
            {
                val sent = JSONObject(body.ifBlank { "{}" })
                val rewards = "history/interest" in url
                val stakes = JSONObject(MockAssetReader.read("earn-portfolio.json")).getJSONObject("data").getJSONArray("portfolios")
                val made = madeStakes.firstOrNull { it.optString("stake_id") == sent.optString("stake_id") }
                if ("/unstake" in url) ((0 until stakes.length()).map { stakes.getJSONObject(it) } + madeStakes).firstOrNull { it.optString("stake_id") == sent.optString("stake_id") }?.let { stake ->
                    unstakedStakes += stake.getString("stake_id")
                    JSONObject(MockAssetReader.read("earn-unstake.json")).apply {
                        getJSONObject("data").put("stake_id", stake.getString("stake_id")).put("unit", stake.getString("unit").lowercase())
                            .put("amount", stake.getString("amount")).put("cumulative_reward", stake.getString("cumulative_reward"))
                    }
                }?.toString().orEmpty()
                else JSONObject(MockAssetReader.read(if (rewards) "earn-interest-history.json" else "earn-portfolio-detail.json")).let { it.optJSONObject(sent.optString("stake_id")) ?: made?.let { _ -> it.optJSONObject("st-1") } }?.apply {
                    if (rewards && ((sent.optString("page").toIntOrNull() ?: 1) > 1 || made != null)) getJSONObject("data").put("history", JSONArray())
                    // A stake made here: bonding, of its amount
                    if (!rewards && made != null) getJSONObject("data").getJSONArray("portfolio_detail").run { getJSONObject(0).put("value", "Bonding"); getJSONObject(1).put("value", "${made.getString("amount")} ${made.getString("unit")}") }
                    if (!rewards && sent.optString("stake_id") in unstakedStakes) getJSONObject("data").getJSONArray("portfolio_detail").getJSONObject(0).put("value", "Unbonding")
                }?.toString().orEmpty()
            }
        },
        // A coin's staking total (earn/total-staking, {"asset":}): the amounts and rewards of earn-portfolio.json's stakes of that coin and of
        // those made here, with the coin's earn-asset-summary.json entry, which its staking form opens when nothing is staked
        EarnTotalApi::class to { _, body, _ ->
            {
                val asset = JSONObject(body.ifBlank { "{}" }).optString("asset")
                val rows = JSONObject(MockAssetReader.read("earn-portfolio.json")).getJSONObject("data").getJSONArray("portfolios")
                val stakes = ((0 until rows.length()).map { rows.getJSONObject(it) } + madeStakes).filter { it.getString("unit").equals(asset, true) }
                val sum = { field: String -> stakes.fold(BigDecimal.ZERO) { total, stake -> total + BigDecimal(stake.getString(field)) }.stripTrailingZeros().toPlainString() }
                val assets = JSONObject(MockAssetReader.read("earn-asset-summary.json")).getJSONObject("data").getJSONArray("assets")
                JSONObject().put("success", true).put("code", "200").put("message", "OK").put("data", JSONObject().put("asset", asset.lowercase())
                    .put("total_staking", sum("amount")).put("cumulative_reward", sum("cumulative_reward"))
                    .put("asset_detail", (0 until assets.length()).map { assets.getJSONObject(it) }.firstOrNull { it.getString("asset").equals(asset, true) } ?: JSONObject.NULL)).toString()
            }
        },
        // The email subscriptions (profile/get-subscription): subscription.json's, with those changed here (profile/subscription: type=,
        // status=) kept for the process
        SubscriptionApi::class to { _, body, url ->
            {
                val fields = formFields(body)
                if ("/get-subscription" in url) JSONObject(MockAssetReader.read("subscription.json")).apply { subscriptions.forEach { (type, on) -> getJSONObject("data").put(type, on) } }.toString()
                else { fields["type"]?.let { subscriptions[it] = fields["status"] == "true" }; """{"success":true,"code":"200","message":"OK","data":null}""" }
            }
        },
        // A withdrawal's recipient checked (coin=, address= or username=). finance/check-internal-address: an address this exchange gave
        // for the coin (asset-detail.json's, generate-address.json's) or a username of its users (referral-downline.json's friends) is
        // internal, free, at the coin's minimum of send-coin-config.json; another address is external, at the coin's fee and minimum;
        // another username is refused. finance/check-whitelist-coin-address: whitelisted when the coin's saved address of that address
        // (saved-address-withdraw.json's and those added, as changed here) is
        AddressCheckApi::class to { _, body, url ->
            {
                val fields = formFields(body)
                val coin = fields["coin"].orEmpty().lowercase()
                val address = fields["address"].orEmpty()
                val answer = { data: JSONObject -> JSONObject().put("success", true).put("code", "200").put("message", "OK").put("data", data).toString() }
                if ("/check-whitelist" in url) {
                    val saved = JSONObject(MockAssetReader.read("saved-address-withdraw.json")).getJSONObject("data").getJSONArray("saved_address_list")
                    val row = ((0 until saved.length()).map { saved.getJSONObject(it) } + addedAddresses).firstOrNull { it.optString("coin_name") == coin && it.optString("address").equals(address, true) }
                    answer(JSONObject().put("is_whitelist", row != null && (editedAddresses[row.optString("id")]?.get("is_whitelist")?.toBoolean() ?: row.optBoolean("is_whitelist"))))
                } else {
                    val config = JSONObject(MockAssetReader.read("send-coin-config.json")).optJSONObject(coin)?.getJSONObject("data")
                    val friends = JSONObject(MockAssetReader.read("referral-downline.json")).getJSONObject("data").getJSONArray("referral_invited")
                    val ours = listOfNotNull(JSONObject(MockAssetReader.read("asset-detail.json")).optJSONObject(coin)?.getJSONObject("data")?.optString("address")) +
                        JSONObject(MockAssetReader.read("generate-address.json")).optJSONObject(coin)?.let { nets -> nets.keys().asSequence().map { nets.getJSONObject(it).getJSONObject("data").getString("address") }.toList() }.orEmpty()
                    val internal = fields["username"]?.let { name -> (0 until friends.length()).any { friends.getJSONObject(it).getString("referral_id") == name } }
                        ?: (address.isNotEmpty() && ours.any { it.equals(address, true) })
                    if (!internal && fields["username"] != null) """{"success":false,"code":"422","message":"No user of that username"}"""
                    else answer(JSONObject().put("is_internal", if (internal) 1 else 0).put("withdraw_fee", if (internal) 0.0 else config?.optDouble("biaya_withdraw") ?: 0.0)
                        .put("wd_min", config?.optDouble("minimal_penarikan") ?: 0.0).put("asset", coin).put("message", ""))
                }
            }
        },
        // The notification filters (notification-filter): notification-filter.json's, each with the is_enable last sent for its type_mobile
        // (notification-filter/set: data=, the list as the settings screen holds it) kept for the process; the change answers the list then
        NotificationFilterApi::class to { _, body, url ->
            {
                if ("/notification-filter/set" in url) JSONArray(formFields(body)["data"] ?: "[]").let { sent ->
                    (0 until sent.length()).map { sent.getJSONObject(it) }.filter { it.has("type_mobile") && it.has("is_enable") }.forEach { notificationFilters[it.getString("type_mobile")] = it.getBoolean("is_enable") } }
                JSONObject(MockAssetReader.read("notification-filter.json")).apply {
                    val rows = getJSONArray("data")
                    (0 until rows.length()).map { rows.getJSONObject(it) }.forEach { row -> notificationFilters[row.getString("type_mobile")]?.let { row.put("is_enable", it) } }
                }.toString()
            }
        },
        // In-app notifications: the fixture's of the page asked (page=, 0 the first; count= a page),
        // so a later page holds none; their dates of late (recent())
        NotificationHistoryApi::class to { _, _, url ->
            {
                val query = { name: String -> queryParam(url, name)?.toIntOrNull() }
                val answer = JSONObject(MockAssetReader.read("notifications-history.json"))
                val rows = answer.getJSONObject("data").getJSONArray("notifications")
                val count = query("count") ?: rows.length()
                val from = (query("page") ?: 0) * count
                answer.getJSONObject("data").put("notifications", JSONArray((from until minOf(rows.length(), from + count)).map { recent(rows.getJSONObject(it), NOTIFICATIONS_NEWEST, "action_time") }))
                answer.toString()
            }
        },
    )

    // True when the string is non-null and every character is 'g' (case-insensitive)
    fun isAllGs(s: String?): Boolean {
        return s?.lowercase()?.all { it == 'g' } == true
    }

    fun isAllSixes(s: String?): Boolean {
        return s?.all { it == '6' } == true
    }
    /**
     * The refusal of a request whose PIN or codes do not pass, as the mock's checks take them: the PIN sent (pin) the one kept
     * (PhoneCodeLoader, the account's 666666 while none is; none with a fingerprint's signed_data), phone codes (sms_pin, sms_otp, phone_otp) and
     * email_otp all sixes (PhoneCodeLoader), an email_pin all G's (DeleteAccountLoader); a code not sent is not asked for. Null when they pass.
     */
    fun codesRefused(body: String): String? = formFields(body).let { fields -> """{"success":false,"code":422,"message":"Invalid verification code"}""".takeUnless {
        fields.all { (name, code) -> when (name) {
            "pin" -> code == (PhoneCodeLoader.pin ?: "666666") || code.isEmpty() && !fields["signed_data"].isNullOrEmpty()
            "sms_pin", "sms_otp", "phone_otp", "email_otp" -> code.isNotEmpty() && isAllSixes(code)
            "email_pin" -> code.isNotEmpty() && isAllGs(code)
            else -> true
        } }
    } }
    /** A form body's fields, each URL-decoded ('+' and %XX too, which parseParams leaves as sent). */
    fun formFields(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate { field ->
        field.split('=', limit = 2).let { URLDecoder.decode(it[0], "UTF-8") to URLDecoder.decode(it[1], "UTF-8") }
    }
    /** A query parameter of the URL, URL-decoded; null when the URL has none of that name. */
    fun queryParam(url: String, name: String): String? = formFields(url.substringAfter('?', ""))[name]

    fun parseParams(str: String): Map<String, String> {
        if (str.contains("{")) {
            return Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), str)
        }

        // A form body: pairs separated by '&' (or space), key and value by '='
        val parts = str.split('&', ' ')
        val map = HashMap<String, String>()
        parts.forEach { part ->
            val kv = part.split('=')
            map[kv[0]] = kv[1].replace("%20", " ")
        }
        return map
    }
    // Ratio of shared path words to all path words of both URLs (query ignored)
    fun wordOverlap(a: String, b: String): Double {
        fun words(s: String): Set<String> =
            s.split('/', '-', '_', '.', ':')
                .filter { it.isNotEmpty() }
                .toSet()

        val aWords = words(stripQuery(a))
        val bWords = words(stripQuery(b))
        val intersection = aWords.toMutableSet().also { it.retainAll(bWords) }.size
        val union = aWords.toMutableSet().also { it.addAll(bWords) }.size

        return intersection.toDouble() / union.toDouble()
    }
    fun stripQuery(url: String): String {
        val qIndex = url.indexOf('?')
        return if (qIndex == -1) url else url.substring(0, qIndex)
    }
    fun pathSegment(index: Int, path: String): String? {
        val segments = path.split("/")
        return if (index in segments.indices) segments[index] else null
    }

}
