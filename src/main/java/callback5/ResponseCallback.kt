/*
 * Single-method callback through which a CoinFilterItem result is delivered.
 */
package callback5

import coin.filter.CoinFilterItem

interface ResponseCallback {
    fun onResult(response: CoinFilterItem)
}
