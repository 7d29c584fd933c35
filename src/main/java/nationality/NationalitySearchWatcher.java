package nationality;

import android.text.Editable;
import android.text.TextWatcher;

import id.co.alrozo.ui.main.account.verifykyc.nationality.NationalityActivity;
import id.co.alrozo.ui.main.account.verifykyc.nationality.NationalityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the nationality list as the query changes: the rows shown are those of the adapter's
 * full list (kept from when the adapter was set) whose lower-cased name contains the lower-cased
 * query. Nothing happens while the activity has no adapter.
 */
public final class NationalitySearchWatcher implements TextWatcher {
    public final NationalityActivity activity;
    private NationalityAdapter filteredAdapter;
    private final List<String> allItems = new ArrayList<>();

    public NationalitySearchWatcher(NationalityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        NationalityAdapter adapter = activity.adapter;
        if (adapter == null) {
            return;
        }
        // A new adapter (a new result) holds the new full list.
        if (adapter != filteredAdapter) {
            filteredAdapter = adapter;
            allItems.clear();
            allItems.addAll(adapter.items);
        }
        String query = text.toString().toLowerCase(Locale.getDefault());
        adapter.items.clear();
        for (String name : allItems) {
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                adapter.items.add(name);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
