package id.co.alrozo.ui.main.account.verifykyc.relationship;

import android.content.Intent;

import id.co.alrozo.models.response.account.GeneralModel;
import id.co.alrozo.ui.main.account.verifykyc.profession.ProfessionAdapter;

import java.util.List;

/**
 * Rows of the relationship list. A tap returns the relationship's key and name to the form
 * (KEY_NAME_RELATIONSHIP_KEY, KEY_NAME_RELATIONSHIP) and closes the list.
 */
public class RelationshipAdapter extends ProfessionAdapter {

    /** Told of a picked row; its methods are optional. */
    public interface RelationshipAdapterListener extends ProfessionItemListener {
    }

    public RelationshipAdapter(List<GeneralModel> models, RelationshipAdapterListener listener) {
        super(models, listener);
    }

    @Override
    protected void putResult(Intent data, GeneralModel item) {
        data.putExtra("KEY_NAME_RELATIONSHIP_KEY", item.key);
        data.putExtra("KEY_NAME_RELATIONSHIP", item.name);
    }
}
