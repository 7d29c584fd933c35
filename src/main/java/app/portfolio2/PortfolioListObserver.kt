/*
 * Observes portfolio detail results and, on success, turns each item into a card with its title,
 * description, view type and value, then hands the cards to the fragment's card list. Any result
 * other than Success is ignored.
 */
package app.portfolio2

import app.api4.ApiResult
import app.binding2.CardListBinding
import app.detail.card.DetailCard
import id.co.alrozo.feature.earn.ui.detail.portofolio.DetailPortofolioContentFragment
import portfolio.PortfolioDetailItem

class PortfolioListObserver(private val fragment: DetailPortofolioContentFragment) :
    (ApiResult<List<PortfolioDetailItem>>) -> Unit {
    override fun invoke(result: ApiResult<List<PortfolioDetailItem>>) {
        when (result) {
            is ApiResult.Success -> {
                // Null entries are skipped and a null list becomes empty, so populateCards is
                // still called, with an empty ArrayList.
                val cards = result.data?.mapNotNull {
                    it?.let {
                        DetailCard(
                            it.title,
                            it.desc,
                            it.viewType,
                            it.value
                        )
                    }
                } ?: emptyList()

                (fragment.binding!! as CardListBinding).cardList.populateCards(ArrayList(cards))
            }

            else -> {
            }
        }
    }
}
