/*
 * Provides a labelled password field, an optional confirmation field and an optional group of
 * password rule indicators, and reports through ValidationCallback whether the entry is currently
 * acceptable. The constructor builds anything only when XML attributes are given. In that case it
 * inflates the layout, checks every required child, fills binding, applies labels, hints and two
 * flags, and attaches a strength watcher to the password field and a match watcher to the
 * confirmation field. validateConfirmation in the companion compares the two texts and updates the
 * mismatch UI and confirmationMatches. It then passes passwordValid AND confirmationMatches to the
 * callback, where passwordValid is a public flag this class never sets itself.
 */
package id.co.alrozo.core.core_common.shared_component.edittexts

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.binding3.PasswordWithLabelBinding
import edittext.PasswordMatchWatcher
import edittext.PasswordStrengthWatcher
import id.co.alrozo.R
import unnamed.InputFieldStyles
import app.util.ViewFinder

class EditTextPasswordWithLabel @Throws(Exception::class) constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0, 0) {

    /**
     * Assigned only when attrs is non-null. A view built with null attrs has no binding, and every
     * method that reads it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordWithLabelBinding
    /**
     * Outside code can change this only through setConfirmationNeeded, which keeps the
     * confirmation field's visibility in step with the flag.
     */
    var confirmationNeeded = false
        private set
    var showValidator = false
    var validationCallback: ValidationCallback? = null
    var textListener: TextListener? = null
        private set
    /**
     * Combined with confirmationMatches on every validateConfirmation call. This class never
     * assigns it, so it stays false until other code sets it.
     */
    var passwordValid = false
    /**
     * Written only by validateConfirmation, and false until that runs for the first time.
     */
    private var confirmationMatches = false

    fun interface ValidationCallback {
        fun onValidationChanged(validationResult: Boolean)
    }

    /** [ValidationCallback] under the name and method the account creation screen implements. */
    fun interface Callback : ValidationCallback {
        /**
         * This is the single abstract method, so a lambda passed as a Callback implements this
         * name. onValidationChanged below forwards to it.
         */
        fun onPasswordValidChanged(isValid: Boolean)

        override fun onValidationChanged(validationResult: Boolean) = onPasswordValidChanged(validationResult)
    }

    fun interface TextListener {
        fun onTextChanged(password: String, confirmation: String)
    }

    init {
        if (attrs != null) {
            val view = LayoutInflater.from(context).inflate(R.layout.custom_component_edittext_password_withlabel, this, false)
            addView(view)
            // The root is cast before any lookup, so a layout whose root is not a ConstraintLayout
            // fails with a ClassCastException first.
            val root = view as ConstraintLayout

            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val etConfirmWithLabel = ViewFinder.findChildViewById(R.id.etConfirmWithLabel, view) as TextInputEditText?
                ?: throw missingView(R.id.etConfirmWithLabel)
            val etPassWithLabel = ViewFinder.findChildViewById(R.id.etPassWithLabel, view) as TextInputEditText?
                ?: throw missingView(R.id.etPassWithLabel)
            val groupPasswordValidator = ViewFinder.findChildViewById(R.id.groupPasswordValidator, view) as Group?
                ?: throw missingView(R.id.groupPasswordValidator)
            // The result is discarded. Lookups like this one only check that the layout contains
            // the view, because binding does not hold it.
            ViewFinder.findChildViewById(R.id.guideCenter, view) as Guideline?
                ?: throw missingView(R.id.guideCenter)
            val ivRuleDigit = ViewFinder.findChildViewById(R.id.ivRuleDigit, view) as ImageView?
                ?: throw missingView(R.id.ivRuleDigit)
            val ivRuleLength = ViewFinder.findChildViewById(R.id.ivRuleLength, view) as ImageView?
                ?: throw missingView(R.id.ivRuleLength)
            val ivRuleLowercase = ViewFinder.findChildViewById(R.id.ivRuleLowercase, view) as ImageView?
                ?: throw missingView(R.id.ivRuleLowercase)
            val ivRuleUppercase = ViewFinder.findChildViewById(R.id.ivRuleUppercase, view) as ImageView?
                ?: throw missingView(R.id.ivRuleUppercase)
            ViewFinder.findChildViewById(R.id.llLowerCaseGuideline, view) as LinearLayout?
                ?: throw missingView(R.id.llLowerCaseGuideline)
            ViewFinder.findChildViewById(R.id.llMixedSymbolNumericGuideline, view) as LinearLayout?
                ?: throw missingView(R.id.llMixedSymbolNumericGuideline)
            ViewFinder.findChildViewById(R.id.llTopGuideline, view) as LinearLayout?
                ?: throw missingView(R.id.llTopGuideline)
            ViewFinder.findChildViewById(R.id.llUpperCaseGuideline, view) as LinearLayout?
                ?: throw missingView(R.id.llUpperCaseGuideline)
            val tilPassConfirm = ViewFinder.findChildViewById(R.id.tilPassConfirm, view) as TextInputLayout?
                ?: throw missingView(R.id.tilPassConfirm)
            val tvNotMatch = ViewFinder.findChildViewById(R.id.tvNotMatch, view) as TextView?
                ?: throw missingView(R.id.tvNotMatch)
            val tvlblConfirm = ViewFinder.findChildViewById(R.id.tvlblConfirm, view) as TextView?
                ?: throw missingView(R.id.tvlblConfirm)
            val tvlblPass = ViewFinder.findChildViewById(R.id.tvlblPass, view) as TextView?
                ?: throw missingView(R.id.tvlblPass)
            ViewFinder.findChildViewById(R.id.txtInputPassword, view) as TextInputLayout?
                ?: throw missingView(R.id.txtInputPassword)
            binding = PasswordWithLabelBinding(
                root, etConfirmWithLabel, etPassWithLabel, groupPasswordValidator,
                ivRuleDigit, ivRuleLength, ivRuleLowercase, ivRuleUppercase, tilPassConfirm,
                tvNotMatch, tvlblConfirm, tvlblPass
            )

            // Styleable indices: 0 confirmation hint, 1 confirmation label, 2 hint, 3 label,
            // 4 confirmation needed, 5 show validator
            val a: TypedArray = context.obtainStyledAttributes(attrs, ViewFinder.EditTextPasswordWithLabel, 0, 0)

            // The label is required, and a missing attribute stops construction with an Exception,
            // which the constructor declares with @Throws.
            val label = a.getString(3)
                ?: throw Exception("label must not be null")
            tvlblPass.text = label
            a.getString(2)?.let {
                etPassWithLabel.hint = it
            }

            // Both flags default to false when their attribute is absent.
            confirmationNeeded = a.getBoolean(4, false)
            showValidator = a.getBoolean(5, false)
            // The confirmation hint and label are read only when confirmation is needed, and in
            // that case the label is mandatory too.
            if (confirmationNeeded) {
                a.getString(0)
                    ?.let { etConfirmWithLabel.hint = it }
                val confirmationLabel = a.getString(1)
                    ?: throw Exception("confirmationLabel must not be null")
                tvlblConfirm.text = confirmationLabel
            }
            // This shows or hides the confirmation field and its label, not the rule indicators.
            // The indicator group is set on the next line from showValidator.
            updateValidatorVisibility()
            // The indicators' visibility is fixed here from the attribute. Changing showValidator
            // later does not alter it anywhere in this class.
            groupPasswordValidator.visibility = if (!showValidator) View.GONE else View.VISIBLE
            // The watchers receive this view and the binding, so binding must be assigned before
            // they are created.
            etPassWithLabel.addTextChangedListener(
                PasswordStrengthWatcher(this, binding)
            )

            etConfirmWithLabel.addTextChangedListener(
                PasswordMatchWatcher(this, binding)
            )

            a.recycle()
        }
    }

    fun setCallback(validationCallback: ValidationCallback) {
        this.validationCallback = validationCallback
    }

    fun setConfirmationNeeded(confirmationNeeded: Boolean) {
        this.confirmationNeeded = confirmationNeeded
        updateValidatorVisibility()
    }

    fun setTextListener(textListener: TextListener) {
        this.textListener = textListener
    }

    /**
     * For example, password "" and confirmation "x" mark the password background invalid and
     * restore the confirmation field's selector. The confirmation field is checked even while it
     * is hidden.
     */
    fun highlightEmptyFields() {
        if (passwordText.length == 0) {
            InputFieldStyles.setInvalidBackground(binding.etPassWithLabel)
        } else {
            binding.etPassWithLabel.setBackgroundResource(R.drawable.selector_input_field)
        }
        if (passwordConfirmationText.length == 0) {
            InputFieldStyles.setInvalidBackground(binding.etConfirmWithLabel)
        } else {
            binding.etConfirmWithLabel.setBackgroundResource(R.drawable.selector_input_field)
        }
    }

    fun updateValidatorVisibility() {
        if (confirmationNeeded) {
            binding.tilPassConfirm.visibility = View.VISIBLE
            binding.tvlblConfirm.visibility = View.VISIBLE
        } else {
            binding.tilPassConfirm.visibility = View.GONE
            binding.tvlblConfirm.visibility = View.GONE
        }
    }

    /**
     * Read from the field on every access and not trimmed.
     */
    val passwordText: String
        get() {
            return binding.etPassWithLabel.text.toString()
        }

    val passwordConfirmationText: String
        get() {
            return binding.etConfirmWithLabel.text.toString()
        }

    /** Checks the confirmation field of this view, as its text watchers call it. */
    fun validateConfirmation(text: String?, confirmationText: String?) =
        validateConfirmation(this, text, confirmationText)

    /** Checks the fields' current texts, as the sign-up submit does before sending. */
    fun validate() = validateConfirmation(passwordText, passwordConfirmationText)

    companion object {
        // Maps a Boolean state to an icon resource: true to ic_on, false to ic_off.
        val visibilityIcons: HashMap<Boolean, Int> = hashMapOf(true to R.drawable.ic_on, false to R.drawable.ic_off)

        @JvmStatic
        fun validateConfirmation(mEtPassWithLabel: EditTextPasswordWithLabel, text: String?, confirmationText: String?) {
            val binding1 = mEtPassWithLabel.binding
            // Comparison is structural, so two nulls count as matching. If confirmation is not
            // needed the texts are not compared and confirmationMatches is set to true.
            if (mEtPassWithLabel.confirmationNeeded && text != confirmationText) {
                // A mismatch marks the confirmation background invalid and shows the not-match
                // text. The else branch reverses both.
                InputFieldStyles.setInvalidBackground(binding1.etConfirmWithLabel)
                binding1.tvNotMatch.visibility = View.VISIBLE
                mEtPassWithLabel.confirmationMatches = false
            } else {
                binding1.etConfirmWithLabel.setBackgroundResource(R.drawable.selector_input_field)
                binding1.tvNotMatch.visibility = View.GONE
                mEtPassWithLabel.confirmationMatches = true
            }
            // For example, with confirmation needed, the texts "abc1" and "abd1" make
            // confirmationMatches false, so the result is false whatever passwordValid is. With
            // confirmation not needed, the result equals passwordValid.
            val validationResult = mEtPassWithLabel.passwordValid && mEtPassWithLabel.confirmationMatches
            // With no callback registered, the UI still updates but the result is dropped. Nothing
            // is stored for a callback set later.
            if (mEtPassWithLabel.validationCallback != null) {
                mEtPassWithLabel.validationCallback!!.onValidationChanged(validationResult)
            }
        }
    }
}
