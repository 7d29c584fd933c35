/*
 * Process-wide holder for one shared, mutable list of coin filter entries.
 */
package coin.filter

object CoinFilterHolder{
    val coinFilterItems: ArrayList<CoinFilterItem> = ArrayList()
}
