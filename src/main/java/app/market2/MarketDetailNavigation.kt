package app.market2

import androidx.navigation.NavOptions

/*
 * The lite market detail's navigation arguments (MarketDetailStateHandler): the keys the detail
 * hands to the sign-in and trade destinations, and the values it marks its origin with. No reader
 * in this tree names other values, so each holds its own name.
 */
const val KEY_DURATION = "KEY_DURATION"
const val EXTRA_MARKET_POSITION = "EXTRA_MARKET_POSITION"
const val BUNDLE_PAIR_NAME = "BUNDLE_PAIR_NAME"
const val BUNDLE_SYMBOL = "BUNDLE_SYMBOL"
const val BUNDLE_SYMBOL_URL = "BUNDLE_SYMBOL_URL"
const val BUNDLE_PAIR = "BUNDLE_PAIR"
const val BUNDLE_EXTRA = "BUNDLE_EXTRA"
const val EXTRA_MARKET_DETAIL = "EXTRA_MARKET_DETAIL"
const val BUNDLE_LAST_PRICE = "BUNDLE_LAST_PRICE"

/** The options both of the detail's navigations use: the default transition. */
fun marketDetailNavOptions(): NavOptions = NavOptions.Builder().build()
