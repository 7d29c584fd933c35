package search2

import jc.b_2

/**
 * Defaults to an empty mutable list when no value is given.
 */
data class SearchModel(@b_2("value") var value: ArrayList<String> = arrayListOf())
