package id.co.alrozo.ui.main.account.verifykyc.city;

import android.content.Intent;

import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionAdapter;

import java.util.List;

/**
 * Rows of the city list, searchable like the profession list. A tap returns the city's name to the form
 * (KEY_NAME_CITY) and closes the list.
 */
public class CityAdapter extends ProfessionAdapter {

    /** Told of a picked row; its methods are optional. */
    public interface OnItemClickListener extends ProfessionItemListener {
    }

    public CityAdapter(List<GeneralModel> models, OnItemClickListener listener) {
        super(models, listener);
    }

    @Override
    protected void putResult(Intent data, GeneralModel item) {
        data.putExtra("KEY_NAME_CITY", item.name);
    }
}
