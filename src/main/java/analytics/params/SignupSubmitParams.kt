package analytics.params

class SignupSubmitParams (
    val variant: Int
) : BaseParams() {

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
