/*
 * Maps the quick-buy config's FAQ block: a learn-more text plus accordion entries.
 */
package quickbuy2

import app.accordion.model2.AccordionModel
import com.google.gson.annotations.SerializedName

data class QuickBuyFaqModel(
    @SerializedName("learn_more")
    val learnMore: String?,

    @SerializedName("content")
    val content: ArrayList<AccordionModel>?
)
