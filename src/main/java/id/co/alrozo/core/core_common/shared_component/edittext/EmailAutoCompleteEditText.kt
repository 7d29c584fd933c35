/*
 * Wraps an AutoCompleteTextView for email entry and suggests completions built from the domains
 * string array. The constructor inflates the layout, finds five required child views (throwing
 * with the resource name if one is missing), and applies the label, error and hint attributes from
 * XML. It also attaches an EmailTextWatcher and a DropdownWidthListener, each given this
 * component. Suggestions are rebuilt through applySuggestions, which calls the private
 * setupAutoCompleteSuggestions, while setErrorState and setError switch the field's background and
 * error text.
 */
package id.co.alrozo.core.core_common.shared_component.edittext

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ComponentEdittextAutoCompleteEmailBinding
import app.ui.emailinput.DropdownWidthListener
import app.ui.emailinput.EmailTextWatcher
import id.co.alrozo.R
import app.util.ViewFinder
import androidx.core.content.ContextCompat

class EmailAutoCompleteEditText(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Read once at construction. It is the full suggestion list until the input contains "@".
     */
    private var domains: Array<String> = context.resources.getStringArray(R.array.domains)
    val binding: ComponentEdittextAutoCompleteEmailBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.component_edittext_auto_complete_email, this)
        val actEmail = ViewFinder.findChildView(R.id.actEmail, this) as AutoCompleteTextView?
            ?: throw missingViewError(R.id.actEmail)
        val ivClear = ViewFinder.findChildView(R.id.ivClear, this) as ImageView?
            ?: throw missingViewError(R.id.ivClear)
        val llEmail = ViewFinder.findChildView(R.id.llEmail, this) as ConstraintLayout?
            ?: throw missingViewError(R.id.llEmail)
        val tvEmail = ViewFinder.findChildView(R.id.tvEmail, this) as TextView?
            ?: throw missingViewError(R.id.tvEmail)
        val tvEmailError = ViewFinder.findChildView(R.id.tvEmailError, this) as TextView?
            ?: throw missingViewError(R.id.tvEmailError)
        binding = ComponentEdittextAutoCompleteEmailBinding(this, actEmail, ivClear, llEmail, tvEmail, tvEmailError)
        // Attribute index 1 fills the label and may set it to null. Indexes 0 and 2 are applied
        // only when present, so an absent error text or hint keeps the layout's value.
        context.obtainStyledAttributes(attrs, R.styleable.EmailAutoCompleteEditText).apply {
            tvEmail.text = getString(1)
            getString(0)?.let(tvEmailError::setText)
            getString(2)?.let(actEmail::setHint)
            recycle()
        }
        orientation = VERTICAL
        // The offset is in pixels and moves the dropdown 30 px below the field.
        actEmail.dropDownVerticalOffset = 30
        actEmail.setDropDownBackgroundDrawable(
            ContextCompat.getDrawable(actEmail.context, R.drawable.bg_pop_up_email_auto_complete)
        )
        actEmail.addTextChangedListener(EmailTextWatcher(this))
        llEmail.viewTreeObserver.addOnGlobalLayoutListener(
            DropdownWidthListener(llEmail, this)
        )
    }

    /**
     * Uses the resource name in the message, so a missing view is reported by its ID name rather
     * than a bare number.
     */
    private fun missingViewError(id: Int) =
        NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun setupAutoCompleteSuggestions(input: String) {
        // Splits at the first "@". With input "budi@g" and a domain entry d, each suggestion
        // becomes "budi" + d. Without "@", the raw domain entries are offered.
        val suggestions: Array<String> = if (input.contains("@")) {
            val beforeAt = input.substring(0, input.indexOf("@"))
            Array(domains.size) { index -> beforeAt + domains[index] }
        } else {
            domains
        }
        // A new adapter is set on every call, because the suggestions depend on the current text
        // before the "@".
        val adapter = ArrayAdapter(context, R.layout.item_email_auto_complete, suggestions)
        binding.actEmail.setAdapter(adapter)
        // Filtering is done by the adapter's filter against the full typed input, so only entries
        // that match it are shown.
        adapter.filter.filter(input)
        // Once the input exactly equals one suggestion, the dropdown is closed, so a completed
        // address shows no list.
        if (input in suggestions) {
            binding.actEmail.dismissDropDown()
        }
    }

    fun setErrorState(message: String?, isValid: Boolean) {
        val errorView = binding.tvEmailError
        // A null message keeps whatever error text is already shown; only the visibility and
        // background change.
        message?.let { errorView.text = it }
        if (isValid) {
            binding.actEmail.setBackgroundResource(R.drawable.selector_input_field)
            errorView.visibility = GONE
        } else {
            binding.actEmail.setBackgroundResource(R.drawable.bg_form_style_2_invalid)
            errorView.visibility = VISIBLE
        }
    }

    /**
     * Always shows the invalid state. Use setErrorState with true to clear it.
     */
    fun setError(message: String?) = setErrorState(message, false)

    fun getText(): Editable = binding.actEmail.text

    fun setText(text: String) = binding.actEmail.setText(text)

    fun setText(value: Editable) = binding.actEmail.setText(value)

    fun getEditText(): AutoCompleteTextView = binding.actEmail

    companion object {
        private const val DEFAULT_FLAGS = 0

        /**
         * This is the only way for code outside this class to rebuild the suggestions, because
         * setupAutoCompleteSuggestions is private.
         */
        @JvmStatic
        fun applySuggestions(editText: EmailAutoCompleteEditText, input: String) {
            editText.setupAutoCompleteSuggestions(input)
        }
    }
}
