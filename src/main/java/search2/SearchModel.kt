/*
 * Gson-mapped holder for a "value" string list, empty by default.
 */
package search2

import com.google.gson.annotations.SerializedName

data class SearchModel(@SerializedName("value") var value: ArrayList<String> = arrayListOf())
