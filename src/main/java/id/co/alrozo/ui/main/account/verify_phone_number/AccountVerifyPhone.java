/*
 * Shows the account's primary phone number on a verification screen and lets the user confirm it,
 * change it, or log out. onCreate binds the views, creates the presenter with this activity as its
 * view, shows the number from the "phone" extra and fills a vertical list with three warning
 * strings. Each onResume starts a new phone request through the presenter's ApiClient. The
 * PhoneView results showPhone and showError then replace the shown number and stop the
 * swipe-refresh spinner. Confirm and change pass the displayed text to the next screen and finish
 * this one, while the back arrow and the back key both run the forced-logout helper.
 */
package id.co.alrozo.ui.main.account.verify_phone_number;

import app.api3.ApiClient;
import api.ApiRequest;
import app.dialog3.AppHelper;
import app.phone.PhoneCallback;
import app.phone.PhoneFinishAction;
import app.phone.PhoneRefreshListener;
import app.phone.PhoneView;
import app.phone.WarningListAdapter;
import app.kyc.identity.ChooseIdentityPresenter;
import app.util.CommonHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.models.response.account.PhoneResponse;
import id.co.alrozo.models.response.account.PhonesNew;
import id.co.alrozo.ui.bases.BaseActivity;
import id.co.alrozo.ui.customs.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.ui.main.account.verify_phone_number.change_phone_number.AccountChangePhone;
import id.co.alrozo.ui.main.account.verify_phone_number.confirm_phone_number.AccountConfirmPhone;

import java.util.ArrayList;

public class AccountVerifyPhone
        extends BaseActivity implements PhoneView {

    public static final int DEFAULT_FLAG = 0;

    /**
     * The raw number from the launching intent, read once in onCreate; showPhone updates only the
     * text view, never this field.
     */
    public String phone;
    /**
     * Created in onCreate, so Android's lifecycle order guarantees it exists before onResume reads
     * it; its view field points back at this activity.
     */
    public ChooseIdentityPresenter presenter;

    @BindView(R.id.tvPrimaryPhone)
    public TextView primaryPhoneTxt;

    @BindView(R.id.rvVerifyPhoneWarning) public RecyclerView rvWarning;

    /**
     * Self-reference set in onCreate; it is passed to the logout helper and to the warning list's
     * layout manager.
     */
    public AccountVerifyPhone context;
    @BindView(R.id.swipeRefreshVerify) public CustomSwipeRefreshLayout swipeRefreshVerify;

    @Override
    public void showPhone(PhoneResponse phone) {
        // An empty list shows "-" in place of a number.
        if (phone.list.isEmpty()) primaryPhoneTxt.setText("-");
        else {
            PhonesNew newPhones = null;
            // Scans every entry: if several have type "primary" the last one wins, and if none
            // does, the previously shown text stays.
            for (int i = 0; i < phone.list.size(); i++) {
                if (phone.list.get(i).type.equals("primary")) newPhones = phone.list.get(i);
            }
            // Codes other than 62 reach the platform formatter as "+<code> <number>", e.g. code
            // "1" with number "5551234" becomes "+1 5551234"; code 62 is joined with no plus sign
            // or space.
            if (newPhones != null) {
                // Numbers with country code 62 use the app's own formatting
                primaryPhoneTxt.setText(newPhones.countryCode.equals("62")
                        ?
                        AppHelper.formatPhoneNumber(newPhones.countryCode + newPhones.no)
                        :
                        PhoneNumberUtils.formatNumber("+" + newPhones.countryCode + " " + newPhones.no)
                );
            }

        }
        // Stops the spinner whether or not a primary entry was found.
        swipeRefreshVerify.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show loading and request the phone data
        ChooseIdentityPresenter presenter = this.presenter;
        ((PhoneView) presenter.view).showLoading();
        ApiClient apiClient = presenter.apiClient;
        PhoneCallback callback = new PhoneCallback(presenter);
        // The request runs on the client's executor and PhoneCallback, which holds the presenter,
        // receives the outcome; placing this in onResume repeats the request each time the screen
        // returns to the foreground.
        apiClient.executor.execute(new ApiRequest(apiClient, 3), callback);
    }

    @OnClick
    public void changeNumber() {
        Intent i = new Intent(this, AccountChangePhone.class);
        // The extra carries the formatted on-screen text, which can be "-" when no number was
        // found.
        i.putExtra("phone", primaryPhoneTxt.getText().toString());
        startActivity(i);
        // Finishing removes this screen, so any screen that returns here has to start a new
        // instance.
        finish();
    }

    @OnClick
    public void confirmNumber() {
        Intent i = new Intent(this, AccountConfirmPhone.class);
        i.putExtra("phone", primaryPhoneTxt.getText().toString());
        startActivity(i);
        finish();
    }

    @OnClick
    public void logout() {
        // The back arrow reaches this method through LogoutClickListener.
        CommonHelpers.forceLogoutV3(context, false, true, null, new PhoneFinishAction(this, 0));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same forced logout as the back arrow with
        // a different final argument.
        super.onBackPressed();
        CommonHelpers.forceLogoutV3(context, false, true, null, new androidx.activity.c_2(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_verify_phone);
        ButterKnife.bind(this);
        Intent i = getIntent();
        context = this;
        phone = i.getStringExtra("phone");
        presenter = new ChooseIdentityPresenter(this);
        presenter.view = this;
        // Shows the number from the extra until the request started in onResume answers.
        primaryPhoneTxt.setText(AppHelper.formatPhoneNumber(phone));
        ArrayList<String> warnings = new ArrayList<>();
        warnings.add(getString(R.string.verify_phone_note1));
        warnings.add(getString(R.string.verify_phone_note2));
        warnings.add(getString(R.string.verify_phone_note3));
        WarningListAdapter warningAdapter = new WarningListAdapter(warnings);
        rvWarning.setAdapter(warningAdapter);

        LinearLayoutManager layoutManagerIdentity = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvWarning.setLayoutManager(layoutManagerIdentity);
        swipeRefreshVerify.setOnRefreshListener(new PhoneRefreshListener(this));
    }

    @Override
    public void showError(String message) {
        // On failure the number becomes "-" and the message appears in a short toast.
        primaryPhoneTxt.setText("-");
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        swipeRefreshVerify.setRefreshing(false);
    }
}
