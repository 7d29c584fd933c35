/*
 * Sets up the setup screen's static views: the toolbar title, the amount label, the amount field's
 * formatting and a disabled next button. It then builds the terms text as bulleted HTML of the
 * terms string, whose label embeds the fill string. The fill string becomes a link whose taps go
 * to TermsLinkSpan.
 */
package app.dca.setup

import android.graphics.Color
import android.text.method.LinkMovementMethod
import app.ui.binding2.SetupDcaBinding
import app.util.CommonHelpers
import app.util.HtmlTextHelper
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment
import id.co.alrozo.wallet_idr.R

class SetupViewsInitializer(private val fragment: SetupDcaFragment) : () -> Unit {
    override fun invoke() {
        (fragment.binding as SetupDcaBinding).apply {
            toolbar.title = fragment.getString(R.string.title_recurring_investment)
            amountLabel.text = fragment.resources.getString(R.string.title_amount_setup_dca)
            amountInput.setFormatWatcher(FormattedEditText.FormatWatcherData(1))
            // Starts disabled; AmountTextWatcher calls updateNextButtonState to re-evaluate it as
            // the amount changes.
            nextButton.isEnabled = false
            amountLabel.text = fragment.resources.getString(R.string.title_amount_setup_dca)
        }

        (fragment.binding as SetupDcaBinding).termsText.text = CommonHelpers.linkifySpan(
            fragment.requireContext(),
            HtmlTextHelper.buildBulletedHtml(
                fragment.requireContext(),
                fragment.hostContext.resources.getString(
                    R.string.terms_and_condition_dca,
                    fragment.hostContext.resources.getString(
                        R.string.label_terms_and_condition_dca,
                        fragment.hostContext.resources.getString(R.string.fill_terms_and_condition_dca),
                    ),
                ),
            ),
            fragment.requireContext().resources.getString(R.string.fill_terms_and_condition_dca),
            TermsLinkSpan(
                fragment,
                fragment.binding as SetupDcaBinding,
            ),
            false,
        )

        (fragment.binding as SetupDcaBinding).termsText.apply {
            // Without LinkMovementMethod the span only displays and taps never reach
            // TermsLinkSpan.
            movementMethod = LinkMovementMethod.getInstance()
            // Hides the default highlight drawn behind a tapped link.
            highlightColor = Color.TRANSPARENT
        }
    }
}
