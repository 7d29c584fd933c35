/*
 * A fragment that shows a chosen country as a dial code, flag and name, optionally next to a
 * phone-number field. When inflated from XML, onInflate reads the input mode and toolbar title
 * before onCreateView builds the binding. onCreateView then applies the default country, shows or
 * hides views for that mode, and overrides the country from countryId when it is set. Taps launch
 * CountryActivity; its result goes through countryLauncher and OcrResultStore.findByIso to
 * onCountrySelected, which updates the views and notifies listener. binding is lateinit, so the
 * binding-based methods such as setSelectedCountry, setPhoneHint, setPhoneNumber and
 * getPhoneNumber work only after onCreateView has run.
 */
package id.co.alrozo.core.core_common.shared_component.edittextcountry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import contract.StartForResultContract
import countrydata.CountryInfo
import countrydata.OcrResultStore
import app.countryinput.CountryInputListener
import app.countryinput.CountryTextWatcher
import app.binding3.InputBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import app.util.ViewFinder

class CustomEditTextCountry : Fragment() {

    lateinit var binding: InputBinding

    var needPhoneCode = true
    /**
     * Stays FullLocked unless onInflate reads a matching mode from XML. Set it before
     * onCreateView, because it is read only there.
     */
    private var inputMode = InputMode.FullLocked

    @JvmField var selectedCountry = CountryInfo("id", "62", "Indonesia")
    /**
     * A country code read once in onCreateView. When it is non-empty, it replaces selectedCountry
     * as the starting selection.
     */
    var countryId: String = ""

    var toolbarTitle: String = ""
    var hintSearch: String = ""
    var labelTitle: String = ""

    /**
     * The dial code that fullPhoneNumber is built from. When needPhoneCode is true,
     * onCountrySelected replaces it; setSelectedCountry alone does not.
     */
    var dialCode = "62"
    @JvmField var phoneNumber = ""
    /**
     * Built as "+" + dialCode + phoneNumber. With dialCode "62" and phoneNumber "8123", it becomes
     * "+628123".
     */
    var fullPhoneNumber = ""

    /**
     * The launcher is registered while the fragment is being constructed, as
     * registerForActivityResult requires. Only RESULT_OK with a "resultSelectedCountry" extra (the
     * picked country's code) changes the selection. A cancelled picker leaves it as it was.
     */
    private val countryLauncher =
        registerForActivityResult(StartForResultContract()) { result ->
            if (result?.resultCode == Activity.RESULT_OK) {
                val data = result?.data
                data?.getStringExtra("resultSelectedCountry")?.let {
                    // A code that OcrResultStore does not recognise yields null here and leaves
                    // the selection unchanged.
                    OcrResultStore.findByIso(it)?.let { country -> onCountrySelected(country) }
                }
            }
        }

    var listener: CountryInputListener? = null

    /*
     * The picker's settings under the names the sign-up screen sets them by: title is
     * [toolbarTitle], labelError [labelTitle], searchHint [hintSearch] and data [listener].
     */
    var title: String
        get() = toolbarTitle
        set(value) { toolbarTitle = value }
    var labelError: String
        get() = labelTitle
        set(value) { labelTitle = value }
    var searchHint: String
        get() = hintSearch
        set(value) { hintSearch = value }
    var data: CountryInputListener?
        get() = listener
        set(value) { listener = value }

    /** [setPhoneHint] under the name the sign-up screen calls it. */
    fun setHint(hint: String) = setPhoneHint(hint)

    /**
     * Called with true just before the picker launches.
     */
    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_edit_text_country, null, false)

        val divider: View = ViewFinder.findChildView(R.id.divider, view)
            ?: throw missingViewError(view, R.id.divider)
        val etInput = ViewFinder.findChildView(R.id.etInput, view) as EditText?
            ?: throw missingViewError(view, R.id.etInput)
        val ivArrow = ViewFinder.findChildView(R.id.ivArrow, view) as ImageView?
            ?: throw missingViewError(view, R.id.ivArrow)
        val ivFlag = ViewFinder.findChildView(R.id.ivFlag, view) as ImageView?
            ?: throw missingViewError(view, R.id.ivFlag)
        val tvCountryName = ViewFinder.findChildView(R.id.tvCountryName, view) as TextView?
            ?: throw missingViewError(view, R.id.tvCountryName)
        val tvFlag = ViewFinder.findChildView(R.id.tvFlag, view) as TextView?
            ?: throw missingViewError(view, R.id.tvFlag)

        binding = InputBinding(
            view as ConstraintLayout,
            divider,
            etInput,
            ivArrow,
            ivFlag,
            tvCountryName,
            tvFlag
        )

        // Default selected country
        setSelectedCountry(selectedCountry)

        when (inputMode) {
            InputMode.PhoneSelectable -> {
                // Country code with an editable phone number
                etInput.setInputType(InputType.TYPE_CLASS_NUMBER)
                etInput.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                tvCountryName.visibility = View.GONE
                tvFlag.visibility = View.VISIBLE
                etInput.isEnabled = true
                etInput.hint = getString(R.string.phone_hint)
            }

            InputMode.PhoneLocked -> {
                // Country code with a non-editable phone number
                etInput.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                tvCountryName.visibility = View.GONE
                tvFlag.visibility = View.VISIBLE
                etInput.isEnabled = false
            }

            InputMode.FullLocked -> {
                // Country name only
                etInput.visibility = View.GONE
                divider.visibility = View.GONE
                tvCountryName.visibility = View.VISIBLE
                tvFlag.visibility = View.GONE
            }
        }

        // Runs after the default country has been applied, so a matching countryId replaces it.
        // When OcrResultStore.countries is null, the default stays.
        if (countryId.isNotEmpty()) {
            val match = OcrResultStore.countries?.first { it.code == countryId }
            if (match != null) setSelectedCountry(match)
        }

        // All three views open the same picker, so tapping the code, the name or the image behaves
        // the same way.
        binding.secondText.setOnClickListener { launchCountryPicker() }

        binding.firstText.setOnClickListener { launchCountryPicker() }

        binding.firstImage.setOnClickListener { launchCountryPicker() }

        binding.inputField.addTextChangedListener(
            CountryTextWatcher(this)
        )

        return binding.rootView
    }

    private fun missingViewError(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onInflate(
        context: Context,
        attrs: AttributeSet,
        savedInstanceState: Bundle?
    ) {
        super.onInflate(context, attrs, savedInstanceState)
        context.obtainStyledAttributes(attrs, R.styleable.CustomEditTextCountry).apply {
            toolbarTitle = getString(3).orEmpty()
            // Matched against enum ordinals: 0 PhoneSelectable, 1 PhoneLocked, 2 FullLocked. Any
            // other value falls back to FullLocked.
            getInteger(0, 0)?.let { mode ->
                inputMode = InputMode.entries.firstOrNull { it.ordinal == mode } ?: InputMode.FullLocked
            }
            recycle()
        }
    }

    fun setSelectedCountry(country: CountryInfo) {
        val binding = this.binding
        selectedCountry = country

        // Dial code with a leading "+"
        binding.secondText.text = "+${country.dialCode}"

        // Flag image loaded with Glide
        val flagRes = OcrResultStore.getFlag(country)
        com.bumptech.glide.Glide.with(requireContext())
            .load(flagRes)
            .centerCrop()
            .into(binding.secondImage)

        // Full country name
        binding.firstText.text = country.name

        // Update the full phone number
        if (needPhoneCode) {
            // Uses the dialCode field rather than country.dialCode, so a direct call keeps the old
            // code. onCountrySelected rebuilds this value after updating dialCode.
            fullPhoneNumber = "+$dialCode$phoneNumber"
        }
    }

    fun setPhoneHint(hint: String) {
        // Only the hint text changes; the mode and enabled state are left as onCreateView set
        // them.
        binding.inputField.hint = hint
    }

    fun setPhoneNumber(phoneNumber: String) {
        binding.inputField.setText(phoneNumber)
    }

    fun getPhoneNumber(): String {
        // Reads the field's current text, not the phoneNumber property.
        return binding.inputField.text.toString()
    }

    fun launchCountryPicker() {
        // Nothing is launched when the fragment has no context.
        context?.let { ctx ->
            if (needPhoneCode) {
                // When needPhoneCode is true, these string resources replace any titles set
                // through title, labelError or searchHint.
                toolbarTitle = getString(R.string.title_country_code)
                hintSearch = getString(R.string.hint_country)
                labelTitle = getString(R.string.title_country)
            }

            var intent = Intent(ctx, CountryActivity::class.java).apply {
                putExtra("toolbarTitle", toolbarTitle)
                putExtra("hintSearch", hintSearch)
                putExtra("labelTitle", labelTitle)
                // The picker receives the current selection's code, and reports its choice back
                // under "resultSelectedCountry".
                putExtra("countryData", selectedCountry.code)
                putExtra("isNeedPhoneCode", needPhoneCode)
                putExtra("isNeedBlockedCountry", true)
                putExtra("isNeedFilteredCountry", false)
            }
            onVisibilityChanged?.invoke(true)
            countryLauncher.launch(intent, null)
        }
    }

    fun onCountrySelected(country: CountryInfo) {
        // Runs first, while dialCode still holds the previous code. The block below then updates
        // dialCode and recomputes fullPhoneNumber with the new one.
        setSelectedCountry(country)
        // Both branches notify listener, but countryId, dialCode and fullPhoneNumber change only
        // when a phone code is needed.
        if (needPhoneCode) {
            this@CustomEditTextCountry.countryId = country.code
            dialCode = country.dialCode
            fullPhoneNumber = "+$dialCode$phoneNumber"

            listener?.onSelected(country)
        } else {
            listener?.onSelected(country)
        }
    }

    // Matched by ordinal against the inputMode attribute value
    enum class InputMode {
        PhoneSelectable,
        PhoneLocked,
        FullLocked
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /** The zero the focus listener (app.countryinput.FocusChangeListener) reads from this class. */
        const val INITIAL_STATE = 0
    }
}
