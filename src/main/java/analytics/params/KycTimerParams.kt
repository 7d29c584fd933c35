/*
 * Maps a KYC timing record to analytics keys. The start and end timestamps and the overall and
 * terms durations are stored as numbers, and the trigger is stored as given. Only the three
 * per-step duration maps are serialized, each to a JSON string with Gson.
 */
package analytics.params

import com.google.gson.Gson
import java.util.HashMap

data class KycTimerParams(
    val trigger: String,
    val timeStampStart: Long,
    val timeStampEnd: Long,
    val generalDuration: Long,
    val termsDuration: Long,
    val stepOne: Map<String, Long>,
    val stepTwo: Map<String, Long>,
    val stepThree: Map<String, Long>
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        // A new Gson instance is made on each call. A one-entry step map such as "a" to 3 becomes
        // the string {"a":3}.
        val gson = Gson()
        params["ma_kyc_timer_start_timestamp"] = timeStampStart
        params["ma_kyc_general_duration"] = generalDuration
        params["ma_kyc_step_1"] = gson.toJson(stepOne)
        params["ma_kyc_step_2"] = gson.toJson(stepTwo)
        params["ma_kyc_step_3"] = gson.toJson(stepThree)
        params["ma_kyc_terms_and_agreement_duration"] = termsDuration
        params["ma_kyc_timer_trigger"] = trigger
        params["ma_kyc_timer_end_timestamp"] = timeStampEnd
        return params
    }

    /**
     * The string form uses its own label rather than the class name.
     */
    override fun toString(): String =
        "AFParamKYCTimer(trigger=$trigger, timeStampStart=$timeStampStart, timeStampEnd=$timeStampEnd, " +
            "generalDuration=$generalDuration, termsDuration=$termsDuration, stepOne=$stepOne, " +
            "stepTwo=$stepTwo, stepThree=$stepThree)"
}
