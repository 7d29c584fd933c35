/*
 * Filters the profession list after each change to the watched text: it rebuilds the adapter's
 * visible items from its full allItems list, keeping names that contain the text in any letter
 * case, then tells the adapter to redraw. The other two TextWatcher callbacks do nothing.
 */
package profession;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.collections.CollectionsKt;

import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionActivity;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ProfessionSearchWatcher implements TextWatcher {
    public final ProfessionActivity activity;

    public ProfessionSearchWatcher(ProfessionActivity owner) {
        this.activity = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        ProfessionAdapter professionAdapter = activity.adapter;
        // With no adapter yet, the edit is ignored and nothing is filtered.
        if (professionAdapter != null) {
            String query = text.toString();
            // Clearing first makes the matches replace the old visible list instead of being
            // appended to it.
            professionAdapter.items.clear();
            List<GeneralModel> items = professionAdapter.items;
            ArrayList<GeneralModel> allItems = professionAdapter.allItems;
            ArrayList<GeneralModel> matches = new ArrayList<>();
            // keep the entries whose lower-cased name contains the lower-cased query
            for (GeneralModel model : allItems) {
                String name = model.name;
                // Both sides are lower-cased, so query "te" matches "Teacher"; an empty query
                // matches every name, restoring the whole list. Each name must be non-null.
                if (StringsKt.contains(name.toLowerCase(), query.toLowerCase(), false)) {
                    matches.add(model);
                }
            }
            items.addAll(CollectionsKt.toMutableList(matches));
            professionAdapter.notifyDataSetChanged();
        }
    }
}
