/*
 * Builds the trade screen's "other" menu and shows it as an ItemListDialog on the fragment's child
 * fragment manager. Entries are added in a fixed order: an optional price-alarm entry, then
 * withdraw, deposit, see-rating and a favorite toggle whose wording depends on whether the current
 * pair is already a favorite. Item clicks go to the fragment's orderListener and dismissal to its
 * dismissListener; each entry's key is a fixed string, while id and name hold the localized label.
 */
package trade.listeners

import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.feature.FeatureStatusCache
import app.market5.HelperFavourite
import app.signin.SignInRepository
import id.co.alrozo.feature.trade.pro.ui.TradeFragment

class ShowMoreDialogAction(private val fragment: TradeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val response: MutableList<GeneralModel2> = ArrayList()
        val title = fragment.resources.getString(id.co.alrozo.trade_pro.R.string.other)

        val list: MutableList<GeneralModel2> = response
        list.clear()

        // The favorite lookup is keyed by amountInput, which TradeStateHandler sets to the
        // upper-cased label, for example "BTC/IDR".
        val coinPair = fragment.tradeViewModel.amountInput
        val isFavorite = HelperFavourite.isFavorite(fragment.requireContext(), coinPair)

        // Both wordings are formatted with the same two arguments, totalInput and mBaseCurrency,
        // so only the template differs.
        val addFavRemFav = if (isFavorite)
            fragment.resources.getString(
                id.co.alrozo.trade_pro.R.string.show_more_remove_favorite,
                fragment.tradeViewModel.totalInput,
                fragment.tradeViewModel.mBaseCurrency
            )
        else
            fragment.resources.getString(
                id.co.alrozo.trade_pro.R.string.show_more_add_favorite,
                fragment.tradeViewModel.totalInput,
                fragment.tradeViewModel.mBaseCurrency
            )

        // The flag is read from FeatureStatusCache with a null first argument and the key
        // "price_alarm".
        val isBradaRoEnabled = FeatureStatusCache.getFlag(null, "price_alarm")
        // The price-alarm entry appears only when isSignInRequired() and the flag are both true,
        // and it then comes first in the list.
        if (SignInRepository.isSignInRequired() && isBradaRoEnabled) {
            val bradaRoItem = GeneralModel2(
                id = fragment.resources.getString(id.co.alrozo.R.string.title_price_alarm_in_trade),
                key = "price_alarm",
                name = fragment.resources.getString(id.co.alrozo.R.string.title_price_alarm_in_trade),
                localIcon = id.co.alrozo.R.drawable.ic_price_alarm_beta_2
            )
            list.add(bradaRoItem)
        }
        val replacementText = fragment.resources.getString(id.co.alrozo.trade_pro.R.string.show_text)
        fragment.resources.getString(
            id.co.alrozo.trade_pro.R.string.show_more_see_trade_confirmation,
            replacementText
        )
        // These four entries are always appended after the optional price-alarm entry; the
        // withdraw and deposit labels embed totalInput.
        val tambahanItems = arrayOf(
            GeneralModel2(
                id = fragment.resources.getString(
                    id.co.alrozo.trade_pro.R.string.show_more_withdraw,
                    fragment.tradeViewModel.totalInput
                ),
                key = "withdraw",
                name = fragment.resources.getString(
                    id.co.alrozo.trade_pro.R.string.show_more_withdraw,
                    fragment.tradeViewModel.totalInput
                ),
                localIcon = id.co.alrozo.trade_pro.R.drawable.ic_withdraw
            ),
            GeneralModel2(
                id = fragment.resources.getString(
                    id.co.alrozo.trade_pro.R.string.show_more_deposit,
                    fragment.tradeViewModel.totalInput
                ),
                key = "deposit",
                name = fragment.resources.getString(
                    id.co.alrozo.trade_pro.R.string.show_more_deposit,
                    fragment.tradeViewModel.totalInput
                ),
                localIcon = id.co.alrozo.trade_pro.R.drawable.ic_deposit_tradepro
            ),
            GeneralModel2(
                id = fragment.resources.getString(id.co.alrozo.trade_pro.R.string.show_more_see_rating),
                key = "see_rating",
                name = fragment.resources.getString(id.co.alrozo.trade_pro.R.string.show_more_see_rating),
                localIcon = id.co.alrozo.trade_pro.R.drawable.ic_market_tradepro
            ),
            GeneralModel2(
                id = addFavRemFav,
                key = "favorite",
                name = addFavRemFav,
                localIcon = id.co.alrozo.trade_pro.R.drawable.ic_favorite
            ),
        )

        list.addAll(tambahanItems)
        val listener = fragment.dismissListener
        val exit = fragment.orderListener
        val s = ""
        val dialogStyle = "GENERAL"
        val selectedIndex = -1
        val selectedIndices: List<Int>? = null
        // Item selection is routed to the fragment's orderListener, and dismissal to its
        // dismissListener.
        val itemListener = exit
        val onDismissListener = listener
        val maxHeightPercent: Int? = null
        val centered = false

        // Every dialog field is assigned inside apply before show is called: the items list, both
        // listeners, style "GENERAL", selectedPosition -1, null selectedPositions, null maxHeight
        // and wrapHeight false; show uses an empty tag.
        ItemListDialog().apply {
            this.message = title
            this.items = list
            this.listener = itemListener
            this.style = dialogStyle
            this.selectedPosition = selectedIndex
            this.selectedPositions = selectedIndices
            this.dismissListener = onDismissListener
            this.maxHeight = maxHeightPercent
            this.wrapHeight = centered
        }.show(fragment.childFragmentManager, s)
    }
}
