package id.co.alrozo.core.core_common.shared_component.spinnerbottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding3.SpinnerBottomSheetBinding
import listeners2.ResultCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import spinner.dialog.SearchTextWatcher
import spinner.dialog.ShowSpinnerLambda
import extensions.setInvalidBackground
import extensions.setSelectorBackground
import id.co.alrozo.R
import spinner2.SpinnerBottomSheetData
import spinner2.SpinnerBottomSheetItem
import app.util.ViewFinder
import util.setSafeClickListener

/**
 * Fragment with a spinner field and an optional "Other" text input.
 */
class SpinnerBottomSheet : Fragment() {

    /**
     * TYPE_TEXT targets the spinner field and TYPE_NUMBER the "Other" box in hideError and
     * setHint; any other value does nothing.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_NUMBER = 2

        /**
         * Compared without case in refreshSpinnerState and in applyOtherInput.
         */
        private const val OTHER = "other"
    }

    /** List of spinner data entries */
    var spinnerData: SpinnerBottomSheetData? = null

    /** Currently selected item */
    @JvmField var selectedItem: SpinnerBottomSheetItem? = null

    /** Whether the "other" option is selected */
    private var isOtherSelected = false

    /** Text entered for the "other" option */
    var otherInput: String? = null

    var maxLength: Int? = null
    var minLength: Int? = null

    /** ViewBinding */
    private lateinit var binding: SpinnerBottomSheetBinding

    var listener: ResultCallback<SpinnerBottomSheetItem>? = null

    /** Sets the selected item */
    fun setSelectedItem(item: SpinnerBottomSheetItem?) {
        // binding is lateinit, so calling this before onCreateView throws; refreshSpinnerState
        // writes to the views.
        selectedItem = item
        refreshSpinnerState()
    }

    /** Sets any custom input text into the spinner TextView */
    fun setSpinnerText(value: String?) {
        // Needs onCreateView to have run first, as binding is lateinit.
        binding.tvSpinner.text = value
    }


    /** Inflates the fragment layout and binds its views */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so layout_* attributes on the layout's root are not applied
        // here.
        val rootView = LayoutInflater.from(context).inflate(R.layout.spinner_bottom_sheet, null, false)

        val etOtherBox = ViewFinder.findChildViewById<TextInputEditText>(R.id.etOtherBox, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.etOtherBox)
            )
        val textInputLayoutOther = ViewFinder.findChildViewById<TextInputLayout>(R.id.textInputLayoutOther, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.textInputLayoutOther)
            )
        val tvBoxError = ViewFinder.findChildViewById<TextView>(R.id.tvBoxError, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvBoxError)
            )
        val tvSpinner = ViewFinder.findChildViewById<TextView>(R.id.tvSpinner, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSpinner)
            )
        val tvSpinnerError = ViewFinder.findChildViewById<TextView>(R.id.tvSpinnerError, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSpinnerError)
            )
        val tvSpinnerTitle = ViewFinder.findChildViewById<TextView>(R.id.tvSpinnerTitle, rootView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvSpinnerTitle)
            )

        binding = SpinnerBottomSheetBinding(
            rootView as ConstraintLayout,
            etOtherBox,
            textInputLayoutOther,
            tvBoxError,
            tvSpinner,
            tvSpinnerError,
            tvSpinnerTitle
        )

        tvSpinner.setSafeClickListener(ShowSpinnerLambda(this))
        etOtherBox.addTextChangedListener(SearchTextWatcher(this))

        return binding.root
    }

    /** Updates the visibility and display based on selection (e.g., "Other") */
    fun refreshSpinnerState() {
        // A null item or key gives false, so clearing the selection also hides the Other box.
        isOtherSelected = selectedItem?.key?.lowercase() == OTHER

        if (isOtherSelected) {
            binding.tvSpinner.text = selectedItem?.value
            // The Other box is shown only when minLength is exactly 1; otherwise its visibility
            // stays as it was.
            if (minLength == 1) {
                binding.textInputLayoutOther.visibility =  View.VISIBLE
            }

        } else {
            binding.tvSpinner.text = selectedItem?.value
            binding.textInputLayoutOther.visibility = View.GONE
        }
    }

    /**
     * Checks if the selected item is valid.
     * If "Other" is selected but its input is empty, return false.
     */
    fun isInputValid(): Boolean {
        // Null or empty otherInput fails only while Other is selected; any other selection,
        // including none, passes.
        if (isOtherSelected && otherInput.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /** Applies the "Other" input if that item is selected */
    fun applyOtherInput() {
        // When some list item with key "other" (any case) is flagged selected, otherInput is written
        // onto selectedItem, not onto that list item.
        spinnerData?.items?.forEach { item ->
            if (item.isSelected && item.key?.lowercase() == OTHER) {
                selectedItem?.inputValue = otherInput
            }
        }
    }

    /** Shows an error message under the "Other" input box */
    fun showOtherInput(errorMessage: String?) {
        // The error stays visible until hideError(TYPE_NUMBER) is called.
        binding.textInputLayoutOther.setInvalidBackground()
        binding.tvBoxError.visibility =  View.VISIBLE
        binding.tvBoxError.text = errorMessage
    }

    /** Hides the error of the spinner (TYPE_TEXT) or of the "Other" box (TYPE_NUMBER) */
    fun hideError(type: Int) {
        when (type) {
            TYPE_TEXT -> {
                with(binding) {
                    tvSpinner.setSelectorBackground()
                    tvSpinnerError.visibility = View.GONE
                }
            }
            TYPE_NUMBER -> {
                with(binding) {
                    textInputLayoutOther.setSelectorBackground()
                    tvBoxError.visibility = View.GONE
                }
            }
        }
    }

    /** Sets the hint of the spinner (TYPE_TEXT) or of the "Other" box (TYPE_NUMBER) */
    fun setHint(hintType: Int, hintText: String?) {
        when (hintType) {
            TYPE_TEXT -> binding.tvSpinner.hint = hintText
            TYPE_NUMBER -> binding.etOtherBox.hint = hintText
        }
    }

    fun setTitleText(titleText: String?) {
        binding.tvSpinnerTitle.text = titleText
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the callback so the fragment holds no reference to it after destruction.
        listener = null
    }
}
