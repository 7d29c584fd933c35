/*
 * Keeps the activity's amount state in step with the typed text: whether an amount is present, the
 * next-button state, and the parsed whole-rupiah digits that AmountSubmitHandler later reads.
 */
package app.withdraw

import android.text.Editable
import android.text.TextWatcher
import app.util.parseWholeRupiah
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity
import id.co.alrozo.feature.fund.wd.idr.ui.WithdrawActivity.Companion.updateMinimumNominal

internal class AmountTextWatcher(private val activity: WithdrawActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Validity here only means the text is non-blank; range and balance checks wait until
        // submit.
        activity.amountValid = s.toString().trim().isNotEmpty()
        activity.updateNextButton()

        activity.unusedText = s.toString().parseWholeRupiah().toString()
        // A value that parses to zero also runs updateMinimumNominal.
        if (activity.unusedText == "0") {
            activity.updateMinimumNominal()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {}
}
