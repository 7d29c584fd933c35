/*
 * Holds one replaceable MarketResponse2 reference in a mutable property.
 */
package market.data

import market.MarketResponse2

class MarketResponseHolder(
    var marketResponse: MarketResponse2
)
