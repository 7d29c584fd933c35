/*
 * Updates the trade screen whenever a selected coin is emitted; a null coin changes nothing. For a
 * buy it titles u with the buy string and shows the market balance in rupiah format with the base
 * currency. For a sell it uses the sell string with the normalized asset balance and coinDesc. It
 * then sets the currency labels and keypad comma key for the trade type, loads the coin logo,
 * stores the logo URL in pricePerUnit and finally calls setPurchaseInfo.
 */
package app.trade2

import app.glide2.PictureLoader
import app.ui.binding8.FragmentTradeMainBinding
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.main.TradeMainFragment
import id.co.alrozo.trade_lite.R
import trade2.SelectedCoin

internal class TradeMainOrderObserver(
    private val fragment: TradeMainFragment
) : (SelectedCoin?) -> Unit {

    override fun invoke(selectedCoin: SelectedCoin?) {
        with(fragment) {
            with((binding as FragmentTradeMainBinding)) {
                selectedCoin?.let { coin ->
                    if(viewModel.isBuy()) {
                        // Without an attached context, the title falls back to a dash.
                        u.text = context?.resources?.getString(
                            R.string.trade_buy,
                            coin.displayName
                        ) ?: "-"

                        // A null balance is written into the template as the text null, and so is
                        // a null currency.
                        o.text =
                            "${coin.marketBalance?.let { SharedHelpers.formatRupiah(it, null) }} ${coin.baseCurrency?.uppercase()}"
                    } else {
                        u.text = context?.resources?.getString(
                            R.string.trade_sell,
                            coin.displayName
                        ) ?: "-"

                        o.text = "${
                            coin.assetBalance?.let { SharedHelpers.formatCoinAmount(SharedHelpers.normalizeAmount(it)) }
                        } ${coin.coinDesc?.uppercase()}"
                    }

                    if(viewModel.isIdrTradeType()) {
                        // The IDR trade type puts coinDesc in p and the base currency in m; the
                        // other branch swaps them.
                        p.text = coin.coinDesc?.uppercase() ?: "-"
                        m.text = coin.baseCurrency?.uppercase()

                        with(keyboardAdapter) {
                            commaVisible = false
                            // Position 9 is rebound so the keypad shows the new commaVisible
                            // value: off for IDR and on otherwise.
                            notifyItemChanged(9)
                        }
                    } else {
                        p.text = coin.baseCurrency?.uppercase() ?: "-"
                        m.text = coin.coinDesc?.uppercase()

                        with(keyboardAdapter) {
                            commaVisible = true
                            notifyItemChanged(9)
                        }
                    }

                    // Shared loader, created on first use
                    if (PictureLoader.instance == null) {
                        // The first coin to arrive creates the shared loader with this fragment's
                        // context, and later calls reuse it.
                        PictureLoader.instance = PictureLoader(context, true)
                    }
                    PictureLoader.instance
                        ?.requestBuilder
                        ?.load(coin.urlLogo)
                        ?.into(f)

                    viewModel.pricePerUnit.value = coin.urlLogo ?: ""

                    setPurchaseInfo()
                }
            }
        }
    }
}
