package analytics.params

class SignupSubmitParams @JvmOverloads constructor(
    variant: Int = 0,
    parameter_type: Int? = null,
    step: Int? = null,
) : BaseParams() {
    /** The variant; callers also name it parameter_type or step. */
    val variant: Int = parameter_type ?: step ?: variant

    // The variant selects which signup event's parameters are produced
    override fun toMap(): HashMap<String, Any?> {
        when (variant){
            3 -> {
                // Adds only a marker key whose value is an empty string.
                params["ma_signup_submit-createdpassword"] = ""
            }
            4 -> {
                // Returns a fresh empty map and ignores anything already in params.
                return HashMap()
            }
        }

        return params
    }

}
