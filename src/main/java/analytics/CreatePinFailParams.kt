package analytics

/** The "ma_fail_create_pin" event; it is sent with every value at its default (""). */
class CreatePinFailParams(
    source: String = "",
    category: String = "",
    action: String = "",
    origin: String = "",
    detail: String = "",
    result: String = ""
) : CreatePinSuccessParams(source, category, action, origin, detail, result)
