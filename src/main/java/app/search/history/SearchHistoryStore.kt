/*
 * Keeps a short list of recent search terms as JSON in the cache_data preferences under
 * SHARED_PREF_KEY_SEARCH_HISTORY. saveSearch reads the stored SearchModel and drops the oldest
 * term when more than five are stored. It then appends the new term unless it is null or already
 * present, and writes the whole model back.
 */
package app.search.history

import android.content.Context
import android.text.TextUtils
import app.search.SearchModel
import com.google.gson.Gson
import java.util.ArrayList
import database2.PrefsHelper

class SearchHistoryStore(val context: Context){

    fun saveSearch(search: String?) {
        try {
            var arrayList = ArrayList<String>()
            var searchModel = SearchModel()
            // No stored history leaves an empty list and an empty SearchModel.
            val searchData = PrefsHelper.Store().getString(context, "SHARED_PREF_KEY_SEARCH_HISTORY", "cache_data")
            if(!TextUtils.isEmpty(searchData)) {
                searchModel = Gson().fromJson(searchData, SearchModel::class.java) as SearchModel
                arrayList = searchModel.value
                // Trimming comes before the add, so the list can reach six terms: six stored terms
                // lose the oldest and gain the new one, staying at six.
                if(arrayList.size > 5) {
                    arrayList.removeAt(0)
                }
            }
            // A null or duplicate term writes nothing, so the trim above is not saved either.
            if(!arrayList.contains(search) && search != null) {
                arrayList.add(search)
                searchModel.value = arrayList
                PrefsHelper.Store().saveString(
                    context,
                    "SHARED_PREF_KEY_SEARCH_HISTORY",
                    Gson().toJson(searchModel),
                    "cache_data",
                    null
                )
            }
        } catch(e: Exception) {
            // A parse or storage failure is only printed, and the stored history stays as it was.
            e.printStackTrace()
        }
    }
}
