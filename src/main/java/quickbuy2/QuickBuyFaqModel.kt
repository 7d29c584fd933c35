package quickbuy2

import app.accordion.model2.AccordionModel
import jc.b_2

/**
 * Quick Buy - FAQ. Content may be null or empty; handle both.
 */
data class QuickBuyFaqModel(
    @b_2("learn_more")
    val learnMore: String?,

    @b_2("content")
    val content: ArrayList<AccordionModel>?
)
