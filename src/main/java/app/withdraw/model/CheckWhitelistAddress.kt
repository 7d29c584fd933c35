package app.withdraw.model

import jc.b_2

data class CheckWhitelistAddress(
    @b_2(value = "is_whitelist")
    val isWhitelist: Boolean? = null,
)
