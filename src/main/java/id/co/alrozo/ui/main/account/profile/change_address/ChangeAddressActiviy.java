/*
 * Screen where the user enters a new address, post code, province, city and a two-factor value,
 * then submits them as one change-address request. Province and city are picked on separate
 * screens started for a result, and the chosen province id is kept in provinceId because
 * onCityClick will not open the city list without it. Saving checks every field, then hands a
 * ChangeAddressRequest and a ChangeAddressCallback to the presenter's ApiClient executor. The
 * activity implements ChangeAddressView, so progress, errors and success are shown through
 * showProgress, hideProgress, showErrorMessage and onChangeAddressSuccess. onCreate must run
 * before any handler, since it binds the views and sets activity and presenter.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import app.text.FragmentViewModels;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.api3.ApiClient;
import app.api3.ChangeAddressRequest;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.verifykyc.city.CityOldActivity;
import id.co.alrozo.ui.main.account.verifykyc.province.ProvinceActivity;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import java.util.ArrayList;
import java.util.HashMap;

import account2.AccountManager;
import app.changeaddress.ChangeAddressCallback;
import app.changeaddress.ChangeAddressView;
import app.dialog3.AppHelper;
import utils.DialogHelper;
import app.presenter.ChangeAddressPresenter;
import user.profile.ProfileResponse;
import androidx.core.content.ContextCompat;

public class ChangeAddressActiviy extends BaseActivity implements ChangeAddressView {
    @BindView(R.id.etNewAddress)
    public EditText etNewAddress;
    @BindView(R.id.etPostCode)
    public EditText etPostCode;
    @BindView(R.id.tvOldAddress)
    public TextView tvOldAddress;
    @BindView(R.id.twoFactorField)
    public TwoFactorField twoFactorField;
    @BindView(R.id.tvProvince)
    public TextView tvProvince;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    /**
     * Holds this instance once onCreate has run and serves as the Context for toasts and intents
     * in the handlers below.
     */
    public ChangeAddressActiviy activity;
    /**
     * Stays null until a province comes back through onActivityResult; while null, onCityClick
     * shows an error instead of opening the city list.
     */
    public String provinceId;
    public ChangeAddressPresenter presenter;

    public ChangeAddressActiviy() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @OnClick({R.id.btSave})
    public void changeAddress() {

        // All four backgrounds are first reset to the normal style, so a field marked invalid on
        // an earlier attempt loses the red style once it is filled.
        etNewAddress.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2));
        etPostCode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2));
        tvProvince.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2));
        tvCity.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2));

        // The checks do not stop at the first failure, so every empty field is flagged at once.
        // For example, with address and post code empty and the rest filled, both fields shake and
        // turn invalid, one toast appears and no request is sent.
        boolean isValid = true;

        if (TextUtils.isEmpty(etNewAddress.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(etNewAddress);
            etNewAddress.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            isValid = false;
        }
        // The two-factor field is only shaken; unlike the other fields, its background is not
        // changed.
        if (TextUtils.isEmpty(twoFactorField.getFieldValue())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(twoFactorField);
            isValid = false;
        }
        if (TextUtils.isEmpty(etPostCode.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(etPostCode);
            etPostCode.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            isValid = false;
        }
        if (TextUtils.isEmpty(tvProvince.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(tvProvince);
            tvProvince.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            isValid = false;
        }
        if (TextUtils.isEmpty(tvCity.getText())) {
            YoYo.with(Techniques.Shake).duration(500).playOn(tvCity);
            tvCity.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
            isValid = false;
        }
        if (!isValid) {
            Toast.makeText(this, getString(R.string.form_invalid), Toast.LENGTH_SHORT).show();
        }

        if (isValid) {
            String address = etNewAddress.getText().toString();
            String province = tvProvince.getText().toString();
            String city = tvCity.getText().toString();
            String postCode = etPostCode.getText().toString();
            HashMap twoFactorParams = twoFactorField.getTwoFactorParams();
            ((ChangeAddressView) presenter.view).showProgress();
            // The request is built from the presenter's ApiClient and run on its executor, and the
            // callback wraps the presenter, so the outcome reaches this activity through the
            // presenter's view.
            ApiClient apiClient = presenter.apiClient;
            ChangeAddressCallback callback = new ChangeAddressCallback(presenter);
            apiClient.executor.execute(
                    new ChangeAddressRequest(apiClient, address, province, city, postCode, twoFactorParams),
                    callback);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes 280 and 742 match those passed to startActivityForResult in onCityClick and
        // onProvinceClick. A cancelled result or null data leaves the fields as they were.
        switch (requestCode) {
            case 280:
                if (resultCode == RESULT_OK && data != null) {
                    String city = data.getStringExtra("KEY_NAME_CITY");
                    tvCity.setText(city);
                }
                break;
            case 742:
                if (resultCode == RESULT_OK && data != null) {
                    String provinceid = data.getStringExtra("KEY_NAME_PROVINCE_ID");
                    String keyNameProvince = data.getStringExtra("KEY_NAME_PROVINCE");
                    tvProvince.setText(keyNameProvince);
                    this.provinceId = provinceid;
                    // Any earlier city is cleared because it belonged to the previous province, so
                    // the user has to pick a city again before saving passes the check.
                    tvCity.setText("");
                    // A province id of "0" disables the city view, and a disabled view receives no
                    // clicks, so the city list cannot be opened for it.
                    if (provinceid.equals("0")) {
                        tvCity.setEnabled(false);
                    } else {
                        tvCity.setEnabled(true);
                    }
                }
                break;
        }
    }

    @OnClick({R.id.ivArrowBack})
    public void onBackClick() {
        finish();
    }

    @Override
    public final void showProgress() {
        super.showLoading();
    }

    @Override
    public final void hideProgress() {
        super.hideLoading();
    }

    @Override
    public final void showErrorMessage(String errorMessage) {
        // Null or empty messages are dropped without showing anything.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.tvCity})
    public void onCityClick() {
        if (provinceId != null) {
            Intent intent = new Intent(activity, CityOldActivity.class);
            intent.putExtra("KEY_NAME_PROVINCE_ID", provinceId);
            startActivityForResult(intent, 280);
        } else {
            Toast.makeText(activity, getString(R.string.select_city_error), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.tvProvince})
    public void onProvinceClick() {
        Intent intent = new Intent(activity, ProvinceActivity.class);
        startActivityForResult(intent, 742);
    }

    @Override
    public final void onChangeAddressSuccess() {
        // On success the account is reloaded, FragmentViewModels.flag is reset to 0 and the screen
        // closes before the success toast is shown.
        AccountManager.loadAccount(this);
        FragmentViewModels.flag = 0;
        finish();
        Toast.makeText(activity, getString(R.string.success_edit), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        activity = this;
        presenter = new ChangeAddressPresenter(this);
        // The view is set to this activity, and changeAddress casts it back to ChangeAddressView
        // to show progress through this class.
        presenter.view = this;
        // The old address, the dialog helper and the two-factor type are set only on first
        // creation. When the activity is restored with saved state, these steps are skipped.
        if (savedInstanceState == null) {
            helper = new DialogHelper(activity);
            ProfileResponse profile = AppHelper.getProfile();
            String oldAddress;
            // An empty old address is shown when the profile cannot be read
            try {
                oldAddress = profile.getProfile().getAddress();
                if (oldAddress == null) {
                    oldAddress = "";
                }
            } catch (Exception e) {
                oldAddress = "";
            }
            tvOldAddress.setText(oldAddress);
            // The two-factor field's type follows AppHelper.isSessionActive().
            twoFactorField.setTwoFactorType(AppHelper.isSessionActive());
        }
    }
}
