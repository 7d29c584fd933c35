/*
 * Builds the KYC-submission event from form fields. It turns a birth date into an age in whole
 * years and adds a hashed username only when one is set. Every field is written on each toMap
 * call, so blank fields are sent as empty strings.
 */
package analytics.params

import dateutil.DateFormatter
import java.util.Calendar
import java.util.HashMap

data class KycSubmissionParams(
    var nationality: String = "",
    var age: String = "",
    var gender: String = "",
    var province: String = "",
    var city: String = "",
    var occupation: String = ""
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_kyc_submission_nationality"] = nationality
        params["ma_kyc_submission_age"] = getAgeFromString(age)
        params["ma_kyc_submission_gender"] = gender
        params["ma_kyc_submission_province"] = province
        params["ma_kyc_submission_city"] = city
        params["ma_kyc_submission_occupation"] = occupation

        // The hashed username key is added only when username is non-null. A key added by an
        // earlier call stays in the shared map.
        username?.let {
            params["ma_kyc_submission_username"] = hashUsername()
        }
        return params
    }

    /**
     * Expects a yyyy-MM-dd birth date, and a blank string yields "0". For example, if the birth
     * date is month 8 day 15 and today is month 8 day 14 twenty-four years later, the result is 24
     * - 1 = 23.
     */
    private fun getAgeFromString(age: String): String {
        return if (!age.isBlank()) {
            val calendar = Calendar.getInstance()
            calendar.time = DateFormatter.parse(age, "yyyy-MM-dd")

            val currentCalendar = Calendar.getInstance()
            // The year difference alone overstates the age until this year's birthday has passed.
            // The month and day checks below subtract one in that case.
            var calAge = currentCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)

            currentCalendar.get(Calendar.MONTH).let {
                // Compares the month first and the day only within the same month. Calendar months
                // are zero-based on both sides, so the comparison is unaffected.
                if ((currentCalendar.get(Calendar.MONTH) < calendar.get(Calendar.MONTH)) ||
                    (currentCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                            && currentCalendar.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH))
                ) {
                    calAge--
                }
            }

            // Returned as text, because every value in this event is sent as a string.
            calAge.toString()
        } else {
            "0"
        }
    }

    override fun toString(): String =
        "AFParamKYCSubmission(nationality=$nationality, age=$age, gender=$gender, province=$province, city=$city, occupation=$occupation)"
}
