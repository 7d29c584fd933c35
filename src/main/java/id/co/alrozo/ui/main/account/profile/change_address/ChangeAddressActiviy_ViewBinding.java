/*
 * Binds ChangeAddressActiviy's views to its fields and click handlers. Each view is looked up in
 * source with findRequiredView, which fails with the given description if the layout lacks that
 * id, then cast with castView to the declared type. The save button, province, city and back arrow
 * each get a debouncing listener that calls the matching activity method.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity_ViewBinding;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

public class ChangeAddressActiviy_ViewBinding extends BaseActivity_ViewBinding {
    public ChangeAddressActiviy_ViewBinding(final ChangeAddressActiviy target, View source) {
        super(target, source);

        View view;
        target.tvOldAddress = Utils.castView(Utils.findRequiredView(source, R.id.tvOldAddress, "field 'tvOldAddress'"), R.id.tvOldAddress, "field 'tvOldAddress'", TextView.class);
        target.etNewAddress = Utils.castView(Utils.findRequiredView(source, R.id.etNewAddress, "field 'etNewAddress'"), R.id.etNewAddress, "field 'etNewAddress'", EditText.class);
        target.etPostCode = Utils.castView(Utils.findRequiredView(source, R.id.etPostCode, "field 'etPostCode'"), R.id.etPostCode, "field 'etPostCode'", EditText.class);
        target.twoFactorField = Utils.castView(Utils.findRequiredView(source, R.id.twoFactorField, "field 'twoFactorField'"), R.id.twoFactorField, "field 'twoFactorField'", TwoFactorField.class);
        // The save button is cast to Button only to check its type. It is kept in a local
        // variable, and only its click listener is used.
        view = Utils.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'changeAddress'");
        Button btSave = Utils.castView(view, R.id.btSave, "field 'btSave'", Button.class);
        view.setOnClickListener(new SaveClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'onProvinceClick'");
        target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
        view.setOnClickListener(new ProvinceClickListener(target));
        view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onCityClick'");
        target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        view.setOnClickListener(new CityClickListener(target));
        // The back arrow gets a listener but is stored in no field.
        view = Utils.findRequiredView(source, R.id.ivArrowBack, "method 'onBackClick'");
        view.setOnClickListener(new BackClickListener(target));
    }
}
