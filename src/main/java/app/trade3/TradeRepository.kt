/*
 * Implements FormApi by forwarding each call to one WithdrawApi endpoint through
 * ServiceCaller.fetchModel. Each method builds a lambda that receives a token and passes it as the
 * first argument, followed by the method's own arguments. The caller's callback goes to fetchModel
 * unchanged. Both clients are created lazily on first use and reused for the repository's
 * lifetime.
 */
package app.trade3

import android.content.Context
import app.background.ApiClientFactory
import app.background.ServiceCaller
import app.remote.form.FormApi
import app.withdraw.api.WithdrawApi
import app.withdraw.model.RequestReorder
import app.withdraw.model.WithdrawCoinRequestBody
import plugin.LegacyPluginBase

class TradeRepository(
	private val context: Context
) : FormApi {
	/**
	 * Built once, from ApiClientFactory's client for this context, then shared by every method.
	 */
	private val apiWallet : WithdrawApi by lazy {
		ApiClientFactory.getClient(context)
			.create(WithdrawApi::class.java)
	}

	private val apiClient : ServiceCaller by lazy {
		ServiceCaller(context)
	}

	/**
	 * Sends coin, userToken and memo to getSavedAddressWithdraw. A null callback is passed on as
	 * is.
	 */
	override fun requestOtp(coin: String?, userToken: String?, memo: String?, callback: LegacyPluginBase<*>?) {
		apiClient.fetchModel(
			apiCall = { token -> apiWallet.getSavedAddressWithdraw(token, coin, userToken, memo) },
			callback = callback
		)
	}

	/**
	 * Forwards the same three arguments, in the same order, to getSendCoinConfig.
	 */
	override fun checkAccount(coin: String?, userToken: String?, memo: String?, callback: LegacyPluginBase<*>?) {
		apiClient.fetchModel(
			apiCall = { token -> apiWallet.getSendCoinConfig(token, coin, userToken, memo) },
			callback = callback
		)
	}

	/**
	 * Forwards to checkWhitelistCoinAddress. address and tag follow coin, and userToken comes
	 * last.
	 */
	override fun verifyPin(coin: String?, address: String?, tag: String?, userToken: String?, callback: LegacyPluginBase<*>?) {
		apiClient.fetchModel(
			apiCall = { token ->
				apiWallet.checkWhitelistCoinAddress(
					token,
					coin,
					address,
					tag,
					userToken
				)
			},
			callback = callback
		)
	}

	override fun updateContact(
		coin: String?,
		address: String?,
		memo: String?,
		userToken: String?,
		callback: LegacyPluginBase<*>?
	) {
		// checkInternalAddress gets memo in the position where verifyPin passes tag.
		apiClient.fetchModel(
			apiCall = { token ->
				apiWallet.checkInternalAddress(
					token,
					coin,
					address,
					memo,
					userToken
				)
			},
			callback = callback
		)
	}

	/**
	 * All arguments may be null except the two Booleans, which are forwarded as given.
	 */
	override fun submitTransfer(
		coin: String?,
		amount: String?,
		supportsExtraId: Boolean,
		useExternalNetwork: Boolean,
		tag: String?,
		otpToken: String?,
		codes: Map<String, String>?,
		callback: LegacyPluginBase<*>?
	) {
		// Arguments are positional. The nulls and values must keep the exact order of
		// WithdrawApi.postSavedAddress's parameters.
		apiClient.fetchModel(
			apiCall = { token ->
				// Only the transfer fields are filled; the others are sent as null.
				apiWallet.postSavedAddress(
					token,
					null,
					null,
					coin,
					null,
					null,
					null,
					null,
					null,
					null,
					null,
					amount,
					null,
					null,
					supportsExtraId,
					useExternalNetwork,
					tag,
					otpToken,
					codes
				)
			},
			callback = callback
		)
	}


	/**
	 * Passes the list to reorderSavedAddress without copying or checking it; a null list goes
	 * through as null.
	 */
	override fun uploadDocuments(body: java.util.ArrayList<RequestReorder>?, callback: LegacyPluginBase<*>?) {
		apiClient.fetchModel({ token ->
			apiWallet.reorderSavedAddress(token, body)
		}, callback)
	}

	/**
	 * Sends the request body to getWithdrawConfirmation as given.
	 */
	override fun submitRequest(body: WithdrawCoinRequestBody?, callback: LegacyPluginBase<*>?) {
		apiClient.fetchModel({ token ->
			apiWallet.getWithdrawConfirmation(token, body)
		}, callback)
	}

	/**
	 * Here callback comes first and id second. id is the only value sent to deleteSavedAddress.
	 */
	override fun fetchStatus(callback: LegacyPluginBase<*>?, id: String?) {
		apiClient.fetchModel({ token ->
			apiWallet.deleteSavedAddress(token, id)
		}, callback)
	}

	/**
	 * Forwards sixteen values to withdraw in declaration order. twoFactor is the only one the
	 * signature makes non-null.
	 */
	override fun submitFullForm(
		id: String?,
		address: String?,
		amount: String?,
		memo: String?,
		coinName: String?,
		network: String?,
		asset: String?,
		name: String?,
		accountNumber: String?,
		city: String?,
		whitelisted: String?,
		shouldSubmit: String?,
		twoFactor: MutableMap<String, String>,
		dob: String?,
		accountEmail: String?,
		docType: String?,
		callback: LegacyPluginBase<*>?
	) {		apiClient.fetchModel({ token ->
		apiWallet.withdraw(token,
			id,
			address,
			amount,
			memo,
			coinName,
			network,
			asset,
			name,
			accountNumber,
			city,
			whitelisted,
			shouldSubmit,
			twoFactor,
			dob,
			accountEmail,
			docType
		)
	}, callback)
	}

	/**
	 * Forwards eighteen values to updateAddress in declaration order. shouldSubmit, internal and
	 * copy are non-null Booleans, and stats may be null.
	 */
	override fun submitProfileUpdate(
		asset: String?,
		name: String?,
		accountNumber: String?,
		city: String?,
		whitelisted: String?,
		amount: String?,
		shouldSubmit: Boolean,
		id: String?,
		userToken: String?,
		address: String?,
		memo: String?,
		coinName: String?,
		network: String?,
		internal: Boolean,
		copy: Boolean,
		phone: String?,
		dob: String?,
		stats: MutableMap<String, String>?,
		callback: LegacyPluginBase<*>?
	) {
		// The arguments are positional, and many adjacent ones are String?, so swapping two of
		// them still compiles but sends values to the wrong fields.
		apiClient.fetchModel({ token ->
			apiWallet.updateAddress(token,
				asset,
				name,
				accountNumber,
				city,
				whitelisted,
				amount,
				shouldSubmit,
				id,
				userToken,
				address,
				memo,
				coinName,
				network,
				internal,
				copy,
				phone,
				dob,
				stats
			)
		}, callback)
	}
}
