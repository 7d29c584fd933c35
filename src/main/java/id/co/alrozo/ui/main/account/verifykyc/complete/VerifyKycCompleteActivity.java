/*
 * Shows the screen that ends KYC verification, where both the dashboard button and the back key
 * call AccountManager.loadAccount.
 */
package id.co.alrozo.ui.main.account.verifykyc.complete;

import android.os.Bundle;

import account2.AccountManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import id.co.alrozo.R;
import id.co.alrozo.ui.bases.BaseActivity;

public class VerifyKycCompleteActivity extends BaseActivity {

    @OnClick
    public void onBackToDashboardClick() {
        AccountManager.loadAccount(this);
    }

    /**
     * super is not called, so the back key does not close this screen by itself and takes the same
     * path as the button.
     */
    @Override
    public void onBackPressed() {
        onBackToDashboardClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_kyc_finished);
        // Binding must follow setContentView, because it looks up buttonBackToDashboard in that
        // layout.
        ButterKnife.bind(this);
    }
}
