/*
 * Observer that stores the portfolio detail items on the activity and turns them into DetailCard
 * entries shown in its card list.
 */
package app.earn.unstake

import app.binding2.CardFormBinding
import app.detail.card.DetailCard
import id.co.alrozo.feature.earn.ui.component.CustomCardList
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity
import portfolio.PortfolioDetailItem

internal class MarketListHandler(private val activity: UnstakingActivity) :
    Function1<List<PortfolioDetailItem>?, Unit> {
    override fun invoke(detailItem: List<PortfolioDetailItem>?) {
        // Casts the activity binding to CardFormBinding; this throws if the activity was inflated
        // with another binding type.
        val cardListView: CustomCardList = (activity.binding as CardFormBinding).cardList
        // The raw list is stored before any filtering, including null. UnstakingActionListener
        // later reads its first item.
        activity.stakeItems = detailItem
        val cards = ArrayList<DetailCard>()
        // A null list still reaches populateCards with an empty list, which clears the cards
        // shown.
        detailItem?.let { items ->
            for (item in items) {
                // Null items are skipped, so the card count can be lower than the list size.
                item?.let { data ->
                    cards.add(
                        DetailCard(
                            data.title,
                            data.desc,
                            data.viewType,
                            data.value
                        )
                    )
                }
            }
        }
        cardListView.populateCards(cards)
    }
}
