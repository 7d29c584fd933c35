/*
 * Builds a row with a label, a text field, the stored value for a key and a save button. The init
 * block inflates the layout and checks that all four child views exist before wrapping them in a
 * binding. bind then fills the label, hint and stored value and attaches a
 * BottomSheetClickListener to the button. onSaveClicked wraps the typed text in brackets, writes
 * it under the key and shows the result. A lazily created prefs reader is shared by bind and
 * onSaveClicked.
 */
package app.dataflow

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.util.BottomSheetClickListener
import app.util.ViewFinder
import bindings.LinearEditBinding
import id.co.alrozo.R
import database2.PrefsHelper

class EditTextValueView(
    private val mContext: Context
) : LinearLayout(mContext, null, 0) {
    private val binding: LinearEditBinding
    /**
     * The reader is created on first use by bind or onSaveClicked and reused afterwards.
     */
    private val dataFlowControllerDelegate: Lazy<PrefsHelper.PrefsReader>
    private fun getDataFlowController(): PrefsHelper.PrefsReader {
        val controller = this.dataFlowControllerDelegate.value
        return controller
    }

    fun getMContext(): Context {
        return this.mContext
    }

    /**
     * Call this after construction; the shown value comes from the "remote_config" store under
     * dbKey.
     */
    fun bind(label: String, hint: String, dbKey: String) {
        binding.firstText.setText(label)
        binding.inputField.setHint(hint)

        val prefsReader = this.getDataFlowController()
        val value = prefsReader.readValue(this.mContext, dbKey, "remote_config")
        binding.secondText.setText(value)

        // The listener receives this view, the key and the same store name that the value was read
        // from.
        binding.actionButton.setOnClickListener(
            BottomSheetClickListener(this, dbKey, "remote_config", 1)
        )
    }

    /**
     * super is not called, so only the button and the input field change state.
     */
    override fun setEnabled(enabled: Boolean) {
        this.binding.actionButton.setEnabled(enabled)
        this.binding.inputField.setEnabled(enabled)
    }

    companion object {
        @JvmStatic
        fun onSaveClicked(owner: EditTextValueView, dbKey: String, dbName: String) {
            // Stores the entered text wrapped in brackets and shows the stored value
            val prefsValue = "[${owner.binding.inputField.text}]"

            // Typed abc is saved as [abc] and empty input as []; unlike CheckBoxGroupView entries,
            // the text is not quoted.
            owner.getDataFlowController().saveValue(
                owner.mContext,
                dbKey,
                prefsValue,
                dbName,
                null
            )

            owner.binding.secondText.setText(prefsValue)
        }
    }
    /**
     * Although it is written after the companion, this block runs at construction and is the only
     * place binding and the delegate are assigned.
     */
    init {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.custom_edittext_layout, this, false)
        this.addView(view)
        // Tracks the ID of the view being looked up so a missing one can be reported
        var missingId = R.id.btSave
        var inflatedBinding: LinearEditBinding? = null
        val button = ViewFinder.findChildViewById(R.id.btSave, view) as Button?
        if (button != null) {
            missingId = R.id.etValue
            val editText = ViewFinder.findChildViewById(R.id.etValue, view) as EditText?
            if (editText != null) {
                missingId = R.id.tvDesc
                val descText = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
                if (descText != null) {
                    missingId = R.id.tvValue
                    val valueText = ViewFinder.findChildViewById(R.id.tvValue, view) as TextView?
                    if (valueText != null) {
                        inflatedBinding = LinearEditBinding(
                            view as LinearLayout,
                            button,
                            editText,
                            descText,
                            valueText
                        )
                    }
                }
            }
        }

        // A null binding means a lookup failed, and missingId then names the first view not found,
        // because it advances only after each success.
        if (inflatedBinding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        this.binding = inflatedBinding
        this.dataFlowControllerDelegate = lazy(LazyDataFlowController)
    }

}
