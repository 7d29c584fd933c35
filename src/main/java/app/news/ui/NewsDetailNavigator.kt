/*
 * Opens the detail screen for a tapped news item: the item's link is wrapped in a navigation
 * contract, and its destination class and JSON form go to the navigation helper with null as the
 * last argument.
 */
package app.news.ui

import contract.NewsDetailNavigationContract
import id.co.alrozo.feature.news.ui.NewsFragment
import app.navigation2.NavigationHelper
import news.NewsData

class NewsDetailNavigator(private val fragment: NewsFragment) :
    (NewsData) -> Unit {
    override fun invoke(item: NewsData) {
        val navigationContract = NewsDetailNavigationContract(item.link)
        NavigationHelper.navigate(
            fragment.hostContext,
            navigationContract.getDestinationClass(true),
            navigationContract.toJSON(),
            null
        )
    }
}
