/*
 * Turns each ApiResult of the DCA registration config into updates on SetupDcaFragment. Empty only
 * shows progress. Success fills the frequency picker, amount hint, bold note, amount suggestions,
 * coin selection, period and date picker. Failure opens a retry/close dialog. Results are written
 * straight into the fragment's binding and viewModel, so the fragment's views must exist before a
 * result is passed in. Within Success, view-model fields are set before the steps that read them
 * back.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.api4.ApiResult
import app.ui.binding2.SetupDcaBinding
import app.dca.model.DcaRegistrationConfigResponse
import app.dca.model.TransactionFrequencyConfig
import app.dca.setup.NavigateBackListener
import app.dca.setup.RetryClickListener
import app.dca.setup.ShowcaseFrequencyTask
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.wallet_idr.R
import util.showCaseTaskProvider

/**
 * State handler untuk handling ApiResult state dari DcaRegistrationConfigResponse
 */
internal class DcaSetupStateHandler(
    private val fragment: SetupDcaFragment
) : Function1<ApiResult<DcaRegistrationConfigResponse?>, Unit> {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(result: ApiResult<DcaRegistrationConfigResponse?>) {
        when (result) {
            is ApiResult.Empty -> {
                // Only the Empty branch turns progress on; the other branches call refreshActivity
                // instead.
                fragment.setProgressVisible(true)
            }
            is ApiResult.Success -> {
                fragment.refreshActivity()
                // A Success with null data only runs refreshActivity and leaves every view
                // unchanged.
                result.data?.let { data ->
                    val binding = fragment.binding as SetupDcaBinding

                    // A null urlTnc keeps whatever tradingRiskUrl the fragment already had.
                    data.urlTnc?.let { fragment.tradingRiskUrl = it }

                    // The list is cleared first so an old frequency list is not left behind when
                    // this result hides the picker.
                    fragment.frequencyAdapter.submitList(null)
                    // Only two or more options show a picker. With 0 or 1 option, the row is
                    // hidden and the note is shown instead. For example, 3 options show the row
                    // with the first one selected.
                    if (data.frequencyOptions.size > 1) {
                        binding.llDcaFrequency.visibility = View.VISIBLE
                        binding.tvNote.visibility = View.GONE

                        // Only index 0 is flagged selected. For [A, B, C], A is selected and B and
                        // C are not.
                        val frequencies = data.frequencyOptions.mapIndexed { index, config ->
                            TransactionFrequencyConfig.withSelected(config, index == 0)
                        }
                        fragment.frequencyAdapter.submitList(frequencies)
                        // Reads the flagged entry back from the adapter. It is null if no entry is
                        // flagged.
                        fragment.viewModel.depositMethod = fragment.frequencyAdapter.currentList.firstOrNull { it.selected }

                        // The showcase runs only when the picker is shown.
                        fragment.showCaseTaskProvider.runTask(ShowcaseFrequencyTask(fragment))
                    } else {
                        binding.llDcaFrequency.visibility = View.GONE
                        binding.tvNote.visibility = View.VISIBLE
                    }

                    fragment.viewModel.period = data.amountConfig
                    fragment.viewModel.durationUnit = data.dateConfig

                    // A null amountConfig passes null for both limits to the hint.
                    val minimumInvest = data.amountConfig?.minimum
                    val maximumInvest = data.amountConfig?.maximum

                    SetupDcaFragment.updateAmountHint(fragment, minimumInvest, maximumInvest)

                    val note = data.notes
                    val phrase = fragment.getString(R.string.note_label_recurring_dca)
                    val noteRes = fragment.resources.getString(R.string.note_setup_recurring_dca, note)

                    // Finds the label inside the formatted note so that only the label is bolded.
                    val startIndex =
                        noteRes.indexOf(
                            phrase
                        )
                    val sb = SpannableStringBuilder(noteRes)
                    // If the phrase is not in the note, indexOf gives -1 and the note stays plain.
                    if (startIndex != -1) {
                        // For example, a phrase of length 8 found at index 12 bolds characters 12
                        // to 20, with the end exclusive.
                        val endIndex = startIndex + phrase.length
                        sb.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Both note views get the same text, whichever one is visible.
                    binding.noteText.text = sb
                    binding.tvNote.text = sb
                    // A null autoInputList becomes an empty list, so no suggestions are shown.
                    fragment.viewModel.options = (data.autoInputList ?: arrayListOf()).toMutableList()

                    with(binding.nominalComponent) {
                        setSuggestions(fragment.viewModel.options.filterNotNull(), fragment.nominalListener)
                        // Clicks the suggestion equal to the stored monthlyInvestment so an
                        // earlier choice is highlighted again. This needs itemViews to line up
                        // index-for-index with dataList.
                        dataList.forEachIndexed { index, item ->
                            if (item == fragment.viewModel.monthlyInvestment) {
                                (itemViews[index] as TextView).performClick()
                            }
                        }
                    }

                    fragment.viewModel.installments = data.availableAsset.toMutableList()
                    val installments = fragment.viewModel.installments
                    val option = fragment.viewModel.selectedOption
                    // An empty asset list shows the empty layout. Otherwise, a coin already in
                    // selectedOption is kept; if there is none, the first asset is applied. A null
                    // list takes the last branch, which then applies nothing.
                    if (installments?.isEmpty() == true) {
                        binding.emptyCoinLayout.visibility = View.VISIBLE
                        binding.coinListLayout.visibility = View.GONE
                    } else if (option != null) {
                        binding.emptyCoinLayout.visibility = View.GONE
                        binding.coinListLayout.visibility = View.VISIBLE
                        SetupDcaFragment.applySelectedCoin(fragment, option)
                    } else {
                        binding.emptyCoinLayout.visibility = View.GONE
                        binding.coinListLayout.visibility = View.VISIBLE
                        fragment.viewModel.installments?.let { installmentList ->
                            installmentList.firstOrNull()?.let {
                                SetupDcaFragment.applySelectedCoin(fragment, it)
                            }
                        }
                    }

                    // Falls back to "-" when period is null or empty, or when its first value is
                    // null.
                    val selectedInstallment = data.period?.firstOrNull()?.value ?: "-"
                    binding.tvPeriod.text = selectedInstallment

                    // The date picker opens only when dateConfig is present.
                    data.dateConfig?.let { fragment.showDatePicker(it) }
                }
            }
            is ApiResult.Failure -> {
                // A failure keeps the current screen state and offers retry or leaving through a
                // dialog.
                fragment.refreshActivity()
                val title = fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_title)
                val description = fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_desc)
                val descriptionTextType = TextType(
                    description,
                    id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                    17
                )
                val dialogModel = DialogType(
                    type = 1,
                    contentType = 5,
                    buttonSameWidth = true,
                    headerTitle = title,
                    description = descriptionTextType,
                    buttonList = arrayListOf(
                        ButtonType(
                            id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                            fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_button_try_again),
                            view = RetryClickListener(fragment)
                        ),
                        ButtonType(
                            id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                            fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_button_close),
                            view = NavigateBackListener(fragment)
                        )
                    ),
                    imageHeight = 0
                )
                // Both listeners are null, so only the two buttons act.
                val modal = ActionDialog().apply {
                    this.dialogType = dialogModel
                    this.gravity = Gravity.CENTER
                    this.onDismissListener = null
                    onActionClick = null
                }
                // Shown in the child fragment manager with an empty tag.
                modal.show(fragment.childFragmentManager, "")
            }

            else -> {
                // Any other result type only refreshes.
                fragment.refreshActivity()
            }
        }
    }
}
