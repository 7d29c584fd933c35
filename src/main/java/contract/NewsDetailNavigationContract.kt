/*
 * Carries a nullable url to the news detail activity, which is the same for both modes.
 */
package contract

import app.navigation.NavigationContract

import androidx.annotation.Keep

@Keep
class NewsDetailNavigationContract(
    @JvmField var url: String? = null,
) : NavigationContract() {
    override fun getDestinationClass(isPro: Boolean): String =
        "id.co.alrozo.feature.news.ui.NewsDetailActivity"

}
