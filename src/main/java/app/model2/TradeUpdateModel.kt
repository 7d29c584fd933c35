/*
 * Outermost Gson model whose only field is the "trade_update" object, so the order is reached
 * through tradeUpdate?.orderData.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class TradeUpdateModel(

	@SerializedName("trade_update")
	val tradeUpdate: TradeUpdate? = null
)
