package marketlist

import android.view.View
import app.navigation.AppEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.market.market_list.MarketListFragment

/**
 * The US-stock market list's KYC box (tapped while the US-stock account is not yet verified or was
 * rejected): opens the US-stock KYC flow.
 */
class KycBoxClickListener(private val fragment: MarketListFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val contract = AppEntryContract(3)
        NavigationHelper.navigateWithModel(fragment.requireContext(), contract.getDestinationClass(false), contract.toJSON(), null)
    }
}
