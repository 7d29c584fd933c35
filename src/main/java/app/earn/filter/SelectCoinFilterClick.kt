/*
 * Click handler that passes the first radio option's view ID to selectCoinId, then resets the coin
 * name, title and asset the same way ResetCoinFilterClick does.
 */
package app.earn.filter

import android.view.View
import app.binding2.RadioFormBinding
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity
import kotlin.jvm.internal.Lambda

class SelectCoinFilterClick(private val activity: FilterPortofolioActivity, private val binding: RadioFormBinding) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        // This is the numeric view id turned into text, e.g. an id of 42 becomes "42".
        val _coinId: String = binding.radioOne.id.toString()
        activity.selectCoinId(_coinId)
        // The reset runs after selectCoinId, so any coin name that call sets is overwritten with
        // an empty string.
        activity.coinName = ""
        (activity.binding!! as RadioFormBinding).titleText.setText(activity.getString(R.string.txt_coin_selected_filter))
        activity.coinAsset = activity.getString(R.string.txt_coin_selected_filter)
    }
}
