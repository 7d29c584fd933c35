/*
 * Keeps the NPWP field digits-only and saves every edit. afterTextChanged strips non-digits and
 * writes them back. It then saves the field text as a draft and rechecks completion.
 */
package app.kyc.form2

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import databinding.FragmentFinancialBinding

class NpwpDigitsWatcher(
    private val binder: FragmentFinancialBinding,
    private val fragment: FinancialFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        editable?.let { s ->
            val filtered = s.toString().replace("[^0-9]".toRegex(), "")
            // setText re-enters this method. The second pass finds only digits and does not
            // rewrite, so a rewritten edit is saved twice.
            if (filtered != s.toString()) { binder.etNPWP.setText(filtered); binder.etNPWP.setSelection(filtered.length) }
            // The text is read back from the field after any rewrite, so the draft holds digits
            // only.
            fragment.financialViewModel.run { saveDraft(fragment.hostContext, binder.etNPWP.text.toString()); checkCompletion(fragment.hostContext) }
        }
    }
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
}
