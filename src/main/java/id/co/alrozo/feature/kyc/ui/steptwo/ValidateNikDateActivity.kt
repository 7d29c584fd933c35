/*
 * Shows a NIK and a birth date received through the intent so the user can check and correct them
 * before saving. inflateBinding verifies that the layout's views exist and builds a
 * CustomBoxFormBinding. onCreate reads the extras into the public fields, derives two other forms
 * of the birth date, and fills the inputs and the notice box. It also hands the date field, save
 * button, NIK input and back arrow to listener objects from the form package, each of which
 * receives this activity.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import ui.binding4.CustomBoxFormBinding
import dates.DateFormatter
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.kyc.R
import app.kyc.form2.NikDateClickHandler
import app.kyc.form2.NikSubmitClickListener
import app.kyc.form2.NikTextWatcher
import app.kyc.form2.ValidateNikCancelListener
import app.profile.CountryDefaults
import app.util.ViewFinder
import viewext.setOnSafeClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class ValidateNikDateActivity : BaseActivity2<ViewBinding>() {

    /**
     * onCreate fills each of these fields from the intent, and each falls back to an empty string
     * when its extra is absent.
     */
    var nik = ""
    /**
     * Holds the extra in dd-MM-yyyy form at first; onCreate replaces it with the shortened ddMMyy
     * form after it has been shown in etDate.
     */
    var dateOfBirth = ""
    var rawBirthDate = ""
    /**
     * The yyyy-MM-dd form of rawBirthDate, or empty when rawBirthDate does not parse.
     */
    var formattedBirthDate = ""
    var nationality = ""

    /**
     * Every listed view must exist, or inflation throws NullPointerException with the missing
     * resource name. The three label views are only checked for presence, and the root must be a
     * ConstraintLayout for the final cast.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_validate_nik_date, null, false)

        // Id of the view being looked up, used for missing view reporting
        var missingId = R.id.btnSave

        val btnSave = ViewFinder.find<Button>(R.id.btnSave, view)
        if (btnSave == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.customBox
        val customBox = ViewFinder.find<CustomBox>(R.id.customBox, view)
        if (customBox == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.etDate
        val etDate = ViewFinder.find<EditText>(R.id.etDate, view)
        if (etDate == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.etNik
        val etNik = ViewFinder.find<EditText>(R.id.etNik, view)
        if (etNik == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.toolbar
        val toolbar = ViewFinder.find<CustomToolbarTextAlign>(R.id.toolbar, view)
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.tvErrorNik
        val tvErrorNik = ViewFinder.find<TextView>(R.id.tvErrorNik, view)
        if (tvErrorNik == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.txt_date
        if (ViewFinder.find<TextView>(R.id.txt_date, view) == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.txt_error_date
        if (ViewFinder.find<TextView>(R.id.txt_error_date, view) == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        missingId = R.id.txt_nik
        if (ViewFinder.find<TextView>(R.id.txt_nik, view) == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }

        return CustomBoxFormBinding(
            view as ConstraintLayout,
            btnSave,
            customBox,
            etDate,
            etNik,
            toolbar,
            tvErrorNik
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

// Get intent extras
        nik = intent.getStringExtra("nik") ?: ""
        dateOfBirth = intent.getStringExtra("date_of_birth") ?: ""
        intent.getStringExtra("gender")
        rawBirthDate = intent.getStringExtra("date_of_birth") ?: ""
        nationality = intent.getStringExtra("nationality") ?: ""

// Format birth date
        val format: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        // An empty or malformed extra makes parse fail; the failure is caught as null, which
        // leaves formattedBirthDate empty instead of throwing.
        val date: Date? = try {
            format.parse(rawBirthDate)
        } catch (e: Exception) {
            null
        }
        // For example, "08-09-1994" parses to 8 September 1994 and is written as "1994-09-08".
        formattedBirthDate =
            date?.let { DateFormatter.format("yyyy-MM-dd", it) } ?: ""

        val form = binding!! as CustomBoxFormBinding
        // The save button starts enabled, whatever the fields contain.
        form.btnSave.isEnabled = true
        form.etNik.setText(nik)
        // etDate gets the full dd-MM-yyyy text here, before dateOfBirth is shortened below, so the
        // user sees the unshortened date.
        form.etDate.setText(dateOfBirth)

// Shorten to ddMMyy: 08-09-1994 -> 080994
        dateOfBirth = try {
            val raw = dateOfBirth.replace("-", "")
            StringBuilder(raw).removeRange(4, 6).toString()
        } catch (e: Exception) {
            ""
        }

// Custom box
        form.customBox.setData(
            CustomBoxData(
                header = BoxHeaderData(
                    R.drawable.ic_kyc_attention,
                    getString(R.string.kyc_review_data)
                ),
                body = BoxBodyData(
                    textBody = getString(R.string.kyc_alert_message)
                ),
                footer = BoxFooterData(0)
            )
        )


// Numeric NIK input for the default country
        if (nationality == CountryDefaults.defaultCountry.code) {
            val editText = form.etNik
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        } else {
            val editText = form.etNik
            editText.inputType = InputType.TYPE_CLASS_TEXT  // Set input type as text
            editText.filters = arrayOf<InputFilter>()      // Reset any filters
        }

// Date field click
        form.etDate.setOnSafeClickListener(NikDateClickHandler(form, this))

// Submit button
        form.btnSave.setOnSafeClickListener(NikSubmitClickListener(form, this))

// NIK TextWatcher
        form.etNik.addTextChangedListener(NikTextWatcher(this))

// Back navigation
        form.toolbar.setNavBackListener(ValidateNikCancelListener(this))
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_FLAG = 0
    }
}
