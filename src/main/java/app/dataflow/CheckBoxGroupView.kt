/*
 * Builds a row that shows a label, the stored value for a key and one checkbox per option, and
 * writes the checked options back. The constructor inflates the layout, checks that its four child
 * views exist and wraps them in a binding. bind fills the texts, creates the checkboxes and
 * attaches a ClickHandler to the save button. onSaveClicked rebuilds a bracketed list from the
 * checked boxes' tags, saves it under the key and refreshes the shown value. One lazily created
 * prefs reader serves both bind and onSaveClicked.
 */
package app.dataflow

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.notify.ClickHandler
import app.util.ViewFinder
import app.util.resolveThemeColor
import bindings.LinearDualTextBinding
import id.co.alrozo.R
import java.util.ArrayList
import database2.PrefsHelper

class CheckBoxGroupView(
    private val mContext: Context
) : LinearLayout(mContext, null, 0) {
    private val binding: LinearDualTextBinding
    /**
     * The reader is not built until bind or onSaveClicked first asks for it, and the same instance
     * is reused afterwards.
     */
    private val dataFlowControllerDelegate: Lazy<PrefsHelper.PrefsReader>
    /**
     * Holds the boxes created by the latest bind; setEnabled and onSaveClicked read this list
     * rather than the layout's children.
     */
    private var checkBoxes: ArrayList<CheckBox>
    private fun getDataFlowController(): PrefsHelper.PrefsReader {
        val value = this.dataFlowControllerDelegate.value
        return value
    }

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.custom_checkbox_layout, this, false)
        this.addView(view)
        // Tracks the ID of the view being looked up so a missing one can be reported
        var missingId = R.id.btSave
        var inflatedBinding: LinearDualTextBinding? = null
        val button = ViewFinder.findChildViewById(R.id.btSave, view) as Button?
        if (button != null) {
            missingId = R.id.llValue
            val layout = ViewFinder.findChildViewById(R.id.llValue, view) as LinearLayout?
            if (layout != null) {
                missingId = R.id.tvDesc
                val descText = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
                if (descText != null) {
                    missingId = R.id.tvValue
                    val valueText = ViewFinder.findChildViewById(R.id.tvValue, view) as TextView?
                    if (valueText != null) {
                        inflatedBinding = LinearDualTextBinding(view as LinearLayout, button, layout, descText, valueText)
                    }
                }
            }
        }

        // The binding stays null if any lookup failed, and missingId then names the first view not
        // found, because each step advances it only after the previous view was found; with btSave
        // present and llValue absent, the message names llValue.
        if (inflatedBinding == null) {
            val name = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + name)
        }
        this.binding = inflatedBinding
        // The delegate only wraps the supplier here, so no reader exists yet when construction
        // ends.
        this.dataFlowControllerDelegate = lazy(DataFlowControllerSupplier)
        this.checkBoxes = ArrayList()
    }

    fun getMContext(): Context {
        return this.mContext
    }

    fun bind(label: String, dbKey: String, items: Array<String>) {
        // Resets the list so that saving and enabling act only on the boxes created by this call.
        this.checkBoxes.clear()
        this.binding.firstText.text = label

        val prefsReader = this.getDataFlowController()
        // The stored value is read from "remote_config"; onSaveClicked writes it in the form
        // ["A","B"].
        val data = prefsReader.readValue(this.mContext, dbKey, "remote_config")
        this.binding.secondText.text = data

        // 0 is View.VISIBLE.
        this.binding.innerLayout.visibility = 0

        val typedValue = TypedValue()
        // typedValue.data receives the resolved theme color, which becomes one tint shared by
        // every state of every box.
        this.mContext.theme.resolveAttribute(R.attr.design_system_dark_graylish_blue, typedValue, true)
        val colorStateList = ColorStateList.valueOf(typedValue.data)

        for (item in items) {
            val checkBox = CheckBox(this.mContext)
            checkBox.text = item
            checkBox.setTextColor(
                context.resolveThemeColor(R.attr.design_system_dark_graylish_blue)
            )
            checkBox.buttonTintList = colorStateList
            // Quoting each option matches the stored form: "A" is found in ["A","B"] but not in
            // ["AB"], and the check is case-sensitive.
            val wrapped = "\"$item\""
            checkBox.isChecked = data.contains(wrapped, false)
            // The tag keeps the quoted form so that onSaveClicked can join the tags directly into
            // the stored list.
            checkBox.tag = wrapped
            this.checkBoxes.add(checkBox)
            this.binding.innerLayout.addView(checkBox)
        }
        // The handler receives this view, the key and the same "remote_config" name that bind read
        // from.
        this.binding.actionButton.setOnClickListener(
            ClickHandler(this, dbKey, "remote_config", 2)
        )
    }

    /**
     * super is not called, so only the button and the tracked boxes change state.
     */
    override fun setEnabled(enabled: Boolean) {
        this.binding.actionButton.setEnabled(enabled)
        for (box in this.checkBoxes) {
            box.setEnabled(enabled)
        }
    }

    companion object {
        @JvmStatic
        fun onSaveClicked(owner: CheckBoxGroupView, dbKey: String, dbName: String) {
            // With no box checked, joined stays empty and the saved value is [].
            var joined = ""
            for (box in owner.checkBoxes) {
                if (box.isChecked) {
                    joined = joined + box.tag + ","
                }
            }
            // For checked "A" and "B", joined is "A","B", and its trailing comma is dropped
            // before the brackets are added.
            val value = "[" + joined.removeSuffix(",") + "]"
            // The value is written first and then shown, so the displayed text matches what was
            // saved.
            owner.getDataFlowController().saveValue(owner.mContext, dbKey, value, dbName, null)
            owner.binding.secondText.setText(value)
        }
    }
}
