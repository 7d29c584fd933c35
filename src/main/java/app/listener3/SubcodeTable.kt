/*
 * Holds three optional maps from a code to a set of subcodes, where a null set means the code is
 * listed with no subcodes. The companion keeps a shared instance, which starts as null, and a
 * single Factory. The factory either builds a fixed table with no default map and two preset maps,
 * or turns a JSON object's items array into one such map.
 */
package app.listener3

import org.json.JSONArray
import org.json.JSONObject

class SubcodeTable(
    defaultCodes: HashMap<Int, Set<Int>?>?,
    firstCodes: HashMap<Int, Set<Int>?>?,
    secondCodes: HashMap<Int, Set<Int>?>?,
    str1: String?,
    str2: String?,
    str3: String?,
) {
    @JvmField
    val defaultCodes: Map<Int, Set<Int>?>? = defaultCodes

    @JvmField
    val firstCodes: Map<Int, Set<Int>?>? = firstCodes

    @JvmField
    val secondCodes: Map<Int, Set<Int>?>? = secondCodes

    companion object {
        /**
         * Starts as null and nothing in this class assigns it, so code that reads it must handle
         * null.
         */
        @JvmField
        var instance: SubcodeTable? = null

        @JvmField
        val factory: SubcodeTable.Factory = SubcodeTable.Factory()
    }

    public class Factory {
        public fun create(): SubcodeTable {
            // defaultCodes is left null, and every key in the two preset maps maps to null, so
            // each listed code is present without any subcodes.
            return SubcodeTable(
                null,
                hashMapOf<Int, Set<Int>?>(
                    2 to null,
                    4 to null,
                    9 to null,
                    17 to null,
                    341 to null
                ),
                hashMapOf<Int, Set<Int>?>(
                    102 to null,
                    190 to null,
                    412 to null
                ),
                null,
                null,
                null
            )
        }

        /**
         * Reads the "items" array into a map of code to its non-zero subcodes;
         * entries with code 0 are skipped. Returns null when there are no items.
         */
        public fun parseCodes(jsonObject: JSONObject): HashMap<Int, Set<Int>?>? {
            // A missing or empty items array returns null rather than an empty map.
            val jSONArray: JSONArray? = jsonObject.optJSONArray("items")
            if (jSONArray != null && jSONArray.length() != 0) {
                val hashMap = HashMap<Int, Set<Int>?>()
                var i = 0
                val length = jSONArray.length()
                while (i < length) {
                    // Items that are not JSON objects are skipped.
                    val jSONObject: JSONObject? = jSONArray.optJSONObject(i)
                    if (jSONObject != null) {
                        // optInt yields 0 for a missing or non-numeric code, so those entries are
                        // dropped along with an explicit 0. A repeated code overwrites the earlier
                        // entry.
                        val optInt: Int = jSONObject.optInt("code")
                        if (optInt != 0) {
                            val optJSONArray: JSONArray? = jSONObject.optJSONArray("subcodes")
                            // Absent or empty subcodes give null, but a non-empty array whose
                            // values are all zero gives an empty set. For example, items
                            // [{code:5,subcodes:[1,0,3]},{code:7},{code:0}] yields {5=[1,3],
                            // 7=null}.
                            val set: HashSet<Int>? = if (optJSONArray != null && optJSONArray.length() > 0) {
                                val hashSet = HashSet<Int>()
                                var i2 = 0
                                val length2 = optJSONArray.length()
                                while (i2 < length2) {
                                    val optInt2: Int = optJSONArray.optInt(i2)
                                    if (optInt2 != 0) {
                                        hashSet.add(optInt2)
                                    }
                                    i2++
                                }
                                hashSet
                            } else {
                                null
                            }
                            hashMap.put(optInt, set)
                        }
                    }
                    i++
                }
                return hashMap
            }
            return null
        }
    }
}
