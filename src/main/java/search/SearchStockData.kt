/*
 * Holds a mutable list of stock search results, empty by default.
 */
package search

data class SearchStockData (
    var value: ArrayList<SearchStockModel> = arrayListOf())
