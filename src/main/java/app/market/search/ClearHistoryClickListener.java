/*
 * Handles a click that clears search history. It loads the saved SearchModel from preferences,
 * drops entries ending in "idr" and writes the rest back as JSON under the same key and file. It
 * then empties the activity's in-memory history list, submits a copy to the trending adapter and
 * hides the history panel.
 */
package app.market.search;

import android.view.View;

import com.google.gson.Gson;

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite;

import database2.PrefsHelper;
import searchbinding.SearchBarBinding;
import app.search.SearchModel;
import app.search.history.SearchHistoryStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ClearHistoryClickListener implements View.OnClickListener {
   public final SearchActivityLite activity;
   public final SearchBarBinding binding;

   @Override
   public final void onClick(View view) {
      SearchHistoryStore repository = this.activity.getSearchRepository();
      SearchModel history = null;
      try {
         // A read failure is treated as no saved history. Persistence is skipped, but the
         // on-screen list is still cleared below.
         history = PrefsHelper.getObject(repository.getContext(), SearchModel.class, "SHARED_PREF_KEY_SEARCH_HISTORY", "cache_data");
      } catch (Exception e) {
      }
      if (history != null) {
         try {
            Iterable items = history.getValue();
            // Keep only the saved entries that do not match "idr"
            ArrayList remaining = new ArrayList<>();
            for (Object item : items) {
               // The match ignores case, so "IDR" endings are removed too. A non-String item
               // throws, which is caught below, and the stored history is left unchanged.
               if (!StringsKt.endsWith((String) item, "idr", true)) {
                  remaining.add(item);
               }
            }
            history.setValue(new ArrayList<>(remaining));
            PrefsHelper.putString(repository.getContext(), "SHARED_PREF_KEY_SEARCH_HISTORY", new Gson().toJson(history), "cache_data", null);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      List historyItems = this.activity.getHistoryList();
      if (historyItems != null) {
         // The list is cleared in place, so the activity's own history list becomes empty as well.
         historyItems.clear();
      }
      // A new list object, since the adapter ignores the very list it already shows.
      this.activity.getTrendingAdapter().submitList(historyItems == null ? null : new ArrayList<String>(historyItems));
      this.binding.clHistory.setVisibility(View.GONE);
   }

   public ClearHistoryClickListener(SearchActivityLite activity, SearchBarBinding binding) {
      this.activity = activity;
      this.binding = binding;
   }
}
