package app.withdraw.model

import jc.b_2

data class RequestReorder(
    @b_2("id")
    var id: String,
    @b_2("order")
    var order: String,
)
