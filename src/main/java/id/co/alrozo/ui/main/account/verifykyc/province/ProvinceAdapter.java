package id.co.alrozo.ui.main.account.verifykyc.province;

import android.content.Intent;

import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionAdapter;

import java.util.List;

/**
 * Rows of the province list, searchable like the profession list. A tap returns the province's id and
 * name to the form (KEY_NAME_PROVINCE_ID, KEY_NAME_PROVINCE) and closes the list.
 */
public class ProvinceAdapter extends ProfessionAdapter {

    /** Told of a picked row; its methods are optional. */
    public interface ProvinceAdapterListener extends ProfessionItemListener {
    }

    public ProvinceAdapter(List<GeneralModel> models, ProvinceAdapterListener listener) {
        super(models, listener);
    }

    @Override
    protected void putResult(Intent data, GeneralModel item) {
        data.putExtra("KEY_NAME_PROVINCE_ID", item.id);
        data.putExtra("KEY_NAME_PROVINCE", item.name);
    }
}
