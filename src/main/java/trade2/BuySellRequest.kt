/*
 * Plain holder for a trading pair and order amounts, all strings.
 */
package trade2

data class BuySellRequest (
    val pair:String,
    val buySellAmount:String,
    val buySellPrice:String,
    val buySellStopPrice:String
)
