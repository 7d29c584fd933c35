/*
 * Binds the layout's views to the public fields of ProvinceActivity after the base binding has set
 * the fields BaseActivity declares. Each lookup uses findRequiredView, which throws if the id is
 * missing from the source view, and castView, which throws if the view is not of the field's type;
 * the quoted string names the field in that error.
 */
package id.co.alrozo.ui.main.account.verifykyc.province;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;

public class ProvinceActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
        super(target, source);

        // The six ids here match the @BindView annotations in ProvinceActivity, so a renamed id or
        // field must change in both places.
        target.recyclerViewProvince = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewProvince, "field 'recyclerViewProvince'"), R.id.recyclerViewProvince, "field 'recyclerViewProvince'", RecyclerView.class);
        target.vsProvince = Utils.castView(Utils.findRequiredView(source, R.id.vsProvince, "field 'vsProvince'"), R.id.vsProvince, "field 'vsProvince'", ViewSwitcher.class);
        target.pbProvince = Utils.castView(Utils.findRequiredView(source, R.id.pbProvince, "field 'pbProvince'"), R.id.pbProvince, "field 'pbProvince'", ProgressBar.class);
        target.layoutProvince = Utils.castView(Utils.findRequiredView(source, R.id.layoutProvince, "field 'layoutProvince'"), R.id.layoutProvince, "field 'layoutProvince'", LinearLayout.class);
        target.etSearchProvince = Utils.castView(Utils.findRequiredView(source, R.id.etSearchProvince, "field 'etSearchProvince'"), R.id.etSearchProvince, "field 'etSearchProvince'", EditText.class);
        target.tvProvinceEmpty = Utils.castView(Utils.findRequiredView(source, R.id.tvProvinceEmpty, "field 'tvProvinceEmpty'"), R.id.tvProvinceEmpty, "field 'tvProvinceEmpty'", TextView.class);
    }
}
