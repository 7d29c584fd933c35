package analytics.params

class DepositAppModeParams (
    val variant: Int
) : BaseParams(){

    // The variant selects which deposit event's parameters are produced
    override fun toMap(): HashMap<String, Any?> {
        when (variant){
            0 -> {
                params["ma_deposit_init_app_mode"] = appMode
            }
            2 -> {
                // Variant 2 uses an unprefixed key; variants other than 0 and 2 add nothing.
                params["app_mode"] = appMode
            }
        }
        return params
    }
}
