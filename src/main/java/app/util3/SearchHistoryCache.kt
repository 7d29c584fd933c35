/*
 * Keeps a short list of past search texts in shared preferences, stored as the Gson JSON of a
 * SearchModel.
 */
package app.util3

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import database2.PrefsHelper
import search2.SearchModel

class SearchHistoryCache(val context: Context) {


    fun saveSearch(query: String?) {
        try {
            var data: ArrayList<String> = arrayListOf()
            var model = SearchModel()
            var jsonData =
                PrefsHelper.SharedPrefsCache().get(context, "SHARED_PREF_KEY_SEARCH_HISTORY", "cache_data")

            if (!TextUtils.isEmpty(jsonData)) {
                model = Gson().fromJson(jsonData, SearchModel::class.java)
                data = model.value!!
                // Trimming runs before the duplicate check: a stored list of 6 drops its oldest
                // and gains the new query, so at most 6 entries are kept. A duplicate or null
                // query leaves the stored JSON unchanged.
                if (data.size > 5)
                    data.removeAt(0)
            }
            if (!data.contains(query) && query != null) {
                data.add(query)
                model.value = data
                PrefsHelper.SharedPrefsCache().put(
                    context,
                    "SHARED_PREF_KEY_SEARCH_HISTORY",
                    Gson().toJson(model),
                    "cache_data",
                    null
                )
            }
        } catch (e: Exception) {
            // Any failure, such as a stored model whose value is null, is only printed.
            e.printStackTrace()
        }
    }
}
