package id.co.alrozo.ui.main.account.verifykyc.province;

import android.text.Editable;
import android.text.TextWatcher;

import id.co.alrozo.models.response.account.GeneralModel;

import java.util.List;
import java.util.Locale;

/**
 * Filters the province list as the query changes: the shown rows become the provinces whose
 * lower-cased name contains the lower-cased query. Nothing happens while the list has not loaded.
 */
public final class ProvinceSearchWatcher implements TextWatcher {

    public final ProvinceActivity activity;

    public ProvinceSearchWatcher(ProvinceActivity activity) {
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
        ProvinceAdapter adapter = activity.adapter;
        if (adapter == null) {
            return;
        }
        String query = text.toString().toLowerCase(Locale.getDefault());
        List<GeneralModel> items = adapter.items;
        items.clear();
        for (GeneralModel model : adapter.allItems) {
            if (model.name != null && model.name.toLowerCase(Locale.getDefault()).contains(query)) {
                items.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
