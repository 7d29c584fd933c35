package citylist;

import android.text.Editable;
import android.text.TextWatcher;

import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.city.CityAdapter;
import id.co.alrozo.ui.main.account.verifykyc.city.CityOldActivity;

import java.util.List;
import java.util.Locale;

/**
 * Filters the city list as the query changes: the shown rows become the cities whose lower-cased
 * name contains the lower-cased query. Nothing happens while the list has not loaded.
 */
public final class CitySearchWatcher implements TextWatcher {

    public final CityOldActivity activity;

    public CitySearchWatcher(CityOldActivity activity) {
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
        CityAdapter adapter = activity.cityAdapter;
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
