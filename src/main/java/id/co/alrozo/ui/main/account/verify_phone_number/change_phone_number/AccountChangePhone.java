/*
 * Lets the user enter a new phone number and send it to the server. The number comes from a
 * country-code input fragment found in onCreate. A blank entry shakes the field and marks it
 * invalid; otherwise the presenter's ApiClient sends the change with a TradeResponseHandler.
 * onSuccess opens a success screen under request code 101. A RESULT_OK from that screen, the back
 * key and the toolbar arrow all start a new AccountVerifyPhone with the original number and finish
 * this screen.
 */
package id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.api3.ApiClient;
import api.PhoneChangeRequest;
import app.tradecallback.TradeResponseHandler;
import app.tradecallback.TradeView;

import changephone.AccountChangePresenter;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.main.account.verify_phone_number.AccountVerifyPhone;
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_change_phone.AccountChangePhoneSucceed;
import androidx.core.content.ContextCompat;

public class AccountChangePhone extends BaseActivity implements TradeView {

    public AccountChangePresenter presenter;

    /**
     * Looked up as a fragment in onCreate rather than bound by ButterKnife, so it is null until
     * onCreate has run.
     */
    public CustomEditTextCountry phoneInput;

    public AccountChangePhone context;
    /**
     * The number received from AccountVerifyPhone, sent back unchanged when returning there.
     */
    public String phone;

    @OnClick
    public void changePhoneNumber() {
        // Whitespace-only input counts as empty, e.g. "  " trims to "" and triggers the 500 ms
        // shake, but a non-blank entry is sent untrimmed.
        if (phoneInput.getPhoneNumber().trim().isEmpty()) {
            YoYo.with(Techniques.Shake)
                    .duration(500L)
                    .playOn(phoneInput.requireView());
            phoneInput.requireView().setBackground(
                    ContextCompat.getDrawable(this, R.drawable.bg_form_style_2_invalid));
        } else {
            // Show loading and send the new phone number
            AccountChangePresenter presenter = this.presenter;
            String phoneNumber = phoneInput.getPhoneNumber();
            ((TradeView) presenter.view).showLoading();
            ApiClient apiClient = presenter.apiClient;
            TradeResponseHandler handler = new TradeResponseHandler(presenter, phoneNumber);
            apiClient.executor.execute(new PhoneChangeRequest(apiClient, phoneNumber, 0), handler);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    public void navigateBackToVerifyPhone() {
        // AccountVerifyPhone finished itself when it opened this screen, so going back needs a new
        // instance rather than just finishing.
        Intent intent = new Intent(AccountChangePhone.this, AccountVerifyPhone.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.ivArrowBack)
    public void onbackToolbar() {
        navigateBackToVerifyPhone();
    }

    @Override
    public void onSuccess(String message, String newPhone) {
        Intent i = new Intent(this, AccountChangePhoneSucceed.class);
        i.putExtra("message", message);
        i.putExtra("newPhone", newPhone);
        startActivityForResult(i, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Any other result code keeps the user on this screen.
            if (resultCode == RESULT_OK) {
                navigateBackToVerifyPhone();
            }
        }
    }

    @Override
    public void onError(String message) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(message)) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour is replaced by the same return path
        // as the toolbar arrow.
        navigateBackToVerifyPhone();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_change_phone_number);
        ButterKnife.bind(this);
        context = this;

        phone = getIntent().getStringExtra("phone");
        presenter = new AccountChangePresenter(context);
        presenter.view = this;
        phoneInput = (CustomEditTextCountry) getSupportFragmentManager().findFragmentById(R.id.fragmentPhoneNumber);
    }
}
