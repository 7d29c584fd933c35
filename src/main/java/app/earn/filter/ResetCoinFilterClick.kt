/*
 * Click handler that clears the coin filter, emptying the coin name and putting the default
 * selected-coin label in the title and the asset.
 */
package app.earn.filter

import android.view.View
import app.binding2.RadioFormBinding
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity
import kotlin.jvm.internal.Lambda

class ResetCoinFilterClick(private val activity: FilterPortofolioActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        activity.coinName = ""
        (activity.binding!! as RadioFormBinding).titleText.setText(activity.getString(R.string.txt_coin_selected_filter))
        // The asset holds the label text rather than an empty string, but ApplyFilterClick tests
        // only the name, so it still sends null for both coin extras.
        activity.coinAsset = activity.getString(R.string.txt_coin_selected_filter)
    }
}
