package app.obvebex

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity

/**
 * Custom TextWatcher implementation to filter the list dynamically when user types in UI
 */
class ObveBexSearchWatcher(
    val activity: ObveBexActivity
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every keystroke. Surrounding whitespace is trimmed, so a whitespace-only query
     * counts as empty and restores the full list.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Store keyword
        activity.assetName = text.toString().trim()

        if(activity.assetName.isEmpty()){
            // Note that we are displaying original data instead of filtered data
            // if the keyword is empty
            activity.adapter.submitList(activity.allItems)
        }else {
            // keyword is NOT-empty, hence let filter do the job
            activity.adapter.filter.filter(activity.assetName)
        }
    }


    override fun afterTextChanged(editable: Editable?) {}
}
