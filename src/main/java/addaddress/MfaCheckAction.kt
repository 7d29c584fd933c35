/*
 * Decides how the whitelist row and the attention box appear. The decision uses the incoming flag,
 * a cached feature flag and the signed-in account's authenticator status. Both flags must be true
 * for either view to show. Even then, the whitelist row is reachable only for address withdrawals.
 */
package addaddress

import android.view.View
import app.auth.model.LoginState
import app.feature.FeatureStatusCache
import app.signin.SignInRepository
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.AddAddressBinding

class MfaCheckAction(
    private val activity: CoinAddAddressActivity,
    private val binding: AddAddressBinding,
) : (Boolean) -> Unit {
    override fun invoke(mfaFlag: Boolean) {
        // This cached flag and the incoming argument are combined with AND. If either is false,
        // the else branch at the bottom hides both the attention box and the whitelist row.
        val mfaSecurityFeature = FeatureStatusCache.getFlag(null, "mfa")
        if (mfaFlag && mfaSecurityFeature) {
            // A null account value makes the authenticator count as disabled. A value of another
            // type would make the cast throw.
            val whitelistWdAddrState = SignInRepository.accountLiveDataView.value as LoginState?
            val isGauthEnabled = whitelistWdAddrState?.isGauthEnabled() ?: false
            val isAddressType = activity.withdrawMethod == "address"
            // With the authenticator off on an address withdrawal, an info box is shown whose link
            // opens authenticator setup, and the whitelist checkbox is disabled. The row's
            // visibility is not changed in this branch.
            if (!isGauthEnabled && isAddressType) {
                binding.cbAttention.setData(
                    CustomBoxData(
                        header = BoxHeaderData(
                            leadingIcon = id.co.alrozo.R.drawable.ic_info_blue,
                            title = activity.getString(id.co.alrozo.wd_coin.R.string.info_whilelist_title),
                            titleColor = 4,
                        ),
                        body = BoxBodyData(
                            textBody = activity.getString(id.co.alrozo.wd_coin.R.string.info_whilelist_desc),
                            onLinkTextClick = GoogleAuthClickListener(activity)
                        ),
                        footer = BoxFooterData(0)
                    )
                )
                binding.cbAttention.visibility = View.VISIBLE
                binding.cbWhiteList.isEnabled = false
            } else {
                // This branch is reached either when the authenticator is enabled or when the
                // method is not address.
                binding.cbAttention.visibility = View.GONE
                // Address withdrawals get an enabled whitelist checkbox. Username and other
                // methods never see the row.
                if (isAddressType) {
                    binding.llWhitelist.visibility = View.VISIBLE
                    binding.cbWhiteList.isEnabled = true
                } else {
                    binding.llWhitelist.visibility = View.GONE
                }
            }
        } else {
            binding.cbAttention.visibility = View.GONE
            binding.llWhitelist.visibility = View.GONE
        }
    }
}
