/*
 * Binds the additional-profile screen's four views from the root view into the activity's fields.
 * No click listeners are attached here; onCreate adds the ones for the date field and the save
 * button after binding.
 */
package id.co.alrozo.ui.main.account.profile.additionalprofile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.binding.ViewBinder;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class AdditionalProfileActivity_ViewBinding extends BaseActivity_ViewBinding {

    public AdditionalProfileActivity_ViewBinding(AdditionalProfileActivity activity, View view) {
        super(activity, view);

        // Each lookup pairs a view id with a field and its expected class, and the string names
        // that field.
        activity.etFullName = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.etFullName, "field 'etFullName'"), R.id.etFullName, "field 'etFullName'", EditText.class);
        activity.etBirthPlace = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.etBirthPlace, "field 'etBirthPlace'"), R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
        activity.etBirthDate = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.etBirthDate, "field 'etBirthDate'"), R.id.etBirthDate, "field 'etBirthDate'", EditText.class);
        activity.btSave = ViewBinder.castView(ViewBinder.findRequiredView(view, R.id.btSave, "field 'btSave'"), R.id.btSave, "field 'btSave'", Button.class);
    }
}
